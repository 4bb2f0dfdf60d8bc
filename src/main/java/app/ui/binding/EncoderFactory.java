package app.ui.binding;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.SectionHeaderView;

import java.util.Set;

import encoding.EncodingOptions;
import encoding.PayloadEncoding;
import transport.EncodedTransport;
import transport.TransportEncoder;
import transport.TransportSerializer;

/**
 * The fields are typed Object because the two constructors fill them with unrelated kinds of
 * value.
 */
public final class EncoderFactory {

  // Hold either the factory's parts or the views passed to the second constructor.
  public final Object encodings;

  public final Object encoder;

  public final Object serializer;

  public EncoderFactory(Set encodings, TransportEncoder encoder, TransportSerializer serializer) {
    this.encodings = encodings;
    this.encoder = encoder;
    this.serializer = serializer;
  }

  /**
   * Use only on an instance built by the first constructor; otherwise the casts throw
   * ClassCastException. Throws IllegalArgumentException, listing the supported set, when the
   * encoding is not in that set.
   */
  public EncodedTransport createEncoder(PayloadEncoding encoding, EncodingOptions options) {
    Set supported = (Set) encodings;
    if (supported.contains(encoding)) {
      return new EncodedTransport<>((TransportEncoder) encoder, encoding, options,
          (TransportSerializer) serializer);
    } else {
      throw new IllegalArgumentException(
          String.format(
              "%s is not supported byt this factory. Supported encodings are: %s.",
              encoding, supported));
    }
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
