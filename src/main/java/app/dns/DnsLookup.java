package app.dns;

import com.huawei.hms.network.embedded.c7_2;

import app.network.DnsResolver;

import java.net.UnknownHostException;
import java.util.List;

/**
 * 网络模块的 DNS 解析实现
 * 通过调用 DnsResolver 执行实际的解析逻辑
 */
public final class DnsLookup implements c7_2 {

    /**
     * 拼接为 prefix + list + suffix
     */
    public static String wrap(String prefix, String suffix, List list) {
        // A null list appends the text "null", but a null prefix throws, since StringBuilder needs
        // a starting string.
        return new StringBuilder(prefix).append(list).append(suffix).toString();
    }

    /**
     * 实现 c7_2 接口的方法，执行 DNS 解析
     * @param hostname 待解析的主机名
     * @return 解析后的 IP 地址列表
     * @throws UnknownHostException 如果解析过程中发生错误
     */
    @Override
    public List lookup(String hostname) throws UnknownHostException {
        // 调用外部 DnsResolver 实现域名解析
        return DnsResolver.resolve(hostname);
    }

}
