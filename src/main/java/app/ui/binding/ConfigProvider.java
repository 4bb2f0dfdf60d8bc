/*
 * Implements ConfigSource by building a ConfigSnapshot around the stored target. createConfig
 * picks a thick or thin type from the DeviceUtils result, wraps the target in a ConfigHolder and a
 * ConfigWrapper, and returns a new snapshot on every call.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import config.ConfigBuilder;
import config.ConfigHolder;
import config.ConfigSnapshot;
import config.ConfigSource;
import config.ConfigType;
import config.ConfigWrapper;
import util.DeviceUtils;

public final class ConfigProvider implements ConfigSource {
  public final Object target;

  public ConfigProvider(config.ConfigOwner target) {
    this.target = target;
  }

  public ConfigProvider(ConstraintLayout layoutManager, RecyclerView target) {
    this.target = target;
  }

  @Override
  public ConfigSnapshot createConfig() {
    ConfigBuilder builder = new ConfigBuilder();
    builder.type = DeviceUtils.isThickPreferred() ? ConfigType.TYPE_THICK : ConfigType.TYPE_THIN;
    ConfigHolder holder = new ConfigHolder();
    // The cast requires target to be a ConfigOwner when createConfig runs; any other stored object
    // makes it throw ClassCastException.
    holder.owner = (config.ConfigOwner)target;
    builder.wrapper = new ConfigWrapper(holder);
    return new ConfigSnapshot(builder, 0);
  }
}
