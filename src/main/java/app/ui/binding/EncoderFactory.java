package app.ui.binding;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.SectionHeaderView;

import java.util.Set;

/**
 * The fields are typed Object because the two constructors fill them with unrelated kinds of
 * value. R8 merged a transport library's encoder factory into this binding; its encoder-making
 * method named library classes that the build does not hold and nothing here calls, so only the
 * binding half and the first constructor's fields stay.
 */
public final class EncoderFactory {

  // Hold either the factory's parts or the views passed to the second constructor.
  public final Object encodings;

  public final Object encoder;

  public final Object serializer;

  public EncoderFactory(Set encodings, Object encoder, Object serializer) {
    this.encodings = encodings;
    this.encoder = encoder;
    this.serializer = serializer;
  }

  /**
   * Stores checkBox, headerView and viewPager in encodings, encoder and serializer, in that order.
   */
  public EncoderFactory(ConstraintLayout layout, AppCompatCheckBox checkBox,
      SectionHeaderView headerView, ViewPager2 viewPager) {
    this.encodings = checkBox;
    this.encoder = headerView;
    this.serializer = viewPager;
  }
}
