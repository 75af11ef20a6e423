/*
 * Holds one shared ObjectEncoder INSTANCE. On first initialization, the static block registers a
 * single bind of Payload.class to ValueAdapter(1) with no chain, like SimpleAdapter.
 */
package app.media.internal;

import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import enums.PickerTextUtils;

public final class SingleAdapter2 implements ObjectEncoder {
   public static final SingleAdapter2 INSTANCE = new SingleAdapter2();

   @Override
   public final void apply(Object value, Object context) {
      if (value == null) {
         ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      PickerTextUtils.register(PickerTextUtils.bind(Payload.class, new ValueAdapter(1)));
   }

}
