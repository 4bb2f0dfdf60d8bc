/*
 * Holds three objects in encoder-named fields. With the map constructor, encode turns a
 * ProtoMessage into bytes by writing into an in-memory buffer through a ProtoWriter built from all
 * three fields, then returns the buffer's bytes. The two view constructors store views in the same
 * three fields instead.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.HintView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import encoding.EncodeException;
import encoding.MessageEncoder;
import net.lucode.hackware.magicindicator.MagicIndicator;
import proto.FallbackEncoder;
import proto.ProtoMessage;
import proto.ProtoWriter;
import androidx.annotation.NonNull;

public final class ProtoEncoderHolder {
    public final Object encoders;
    public final Object valueEncoders;
    public final Object fallback;

    public ProtoEncoderHolder(HashMap encoders, HashMap valueEncoders, FallbackEncoder fallback) {
        this.encoders =  encoders;
        this.valueEncoders =  valueEncoders;
        this.fallback =  fallback;
    }

    public byte[] encode(ProtoMessage message) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            ProtoWriter writer = new ProtoWriter(output, (HashMap) encoders,
                    (HashMap) valueEncoders, (FallbackEncoder) fallback);
            // The encoder is found under the ProtoMessage class object itself as the key, so one
            // registered under any other key is not used. A null result raises EncodeException
            // naming the class before anything is encoded.
            var encoder = (MessageEncoder) ((HashMap) encoders).get(ProtoMessage.class);
            if (encoder == null) {
                throw new EncodeException("No encoder for " + ProtoMessage.class);
            }
            encoder.encode(message, writer);
        } catch (IOException e) {

        }
        return output.toByteArray();
    }

    public ProtoEncoderHolder(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        this.encoders = constraintLayout;
        this.valueEncoders = magicIndicator;
        this.fallback = viewPager2;
    }

    public ProtoEncoderHolder(ConstraintLayout constraintLayout, HintView hintView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.encoders = hintView;
        this.valueEncoders = progressBar;
        this.fallback = recyclerView;
    }

  /**
   * Casts encoders to HashMap, so it needs an instance built by the map constructor. The view
   * constructors put a layout or a hint view in that field.
   */
  @NonNull
  public HashMap getRoot() {
    return (HashMap) encoders;
  }
}
