package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatVipRedPacketInfoEntity;

import persistence.Database;
import persistence.InsertAdapter;

import sqlite.Statement;

public final class VipRedPacketInsertAdapter extends InsertAdapter {
	public VipRedPacketInsertAdapter(Database database) {
		super(database);
	}

	@Override
	public String createQuery() {
		// OR REPLACE replaces a row that conflicts on a key instead of failing the insert.
		return "INSERT OR REPLACE INTO `chat_vip_red_packet_info` (`id`,`redPacketId`,`redPacketStatus`,`userId`) VALUES (?,?,?,?)";
	}

	@Override
	public void bind(Statement statement, Object entity) {
		// The entity must be a ChatVipRedPacketInfoEntity, or the cast throws.
		ChatVipRedPacketInfoEntity chatVipRedPacketInfoEntity = (ChatVipRedPacketInfoEntity) entity;
		// Indexes are 1-based and follow the column order in createQuery. A null id is bound as
		// NULL.
		if (chatVipRedPacketInfoEntity.getId() == null) {
			statement.bindNull(1);
		} else {
			statement.bindLong(1, chatVipRedPacketInfoEntity.getId());
		}
		statement.bindLong(2, chatVipRedPacketInfoEntity.getRedPacketId());
		statement.bindLong(3, chatVipRedPacketInfoEntity.getRedPacketStatus());
		statement.bindLong(4, chatVipRedPacketInfoEntity.getUserId());
	}
}
