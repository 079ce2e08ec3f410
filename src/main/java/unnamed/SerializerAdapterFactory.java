/*
 * Produces a SerializerWrapper for a requested type token when it equals the configured one or,
 * with hierarchyMatch set, when the configured token's b is the requested token's a. The
 * constructor accepts only adapters that are Serializer instances; for any other adapter it logs a
 * failure naming the adapter's class.
 */
package unnamed;

import java.util.Objects;

public final class SerializerAdapterFactory implements fw8 {

   public final cf7 typeToken;
   public final boolean hierarchyMatch;
   public final Serializer serializer;

   public SerializerAdapterFactory(
           final Object typeAdapter, final cf7 typeToken, final boolean hierarchyMatch) {
      this.serializer =
              typeAdapter instanceof Serializer ? (Serializer) typeAdapter : null;

      if (this.serializer != null) {
         this.typeToken = typeToken;
         this.hierarchyMatch = hierarchyMatch;
      } else {
         Objects.requireNonNull(typeAdapter);
         final String className = typeAdapter.getClass().getName();
         final StringBuilder sb = new StringBuilder(className.length() + 63);
         Log2.fail(LogUtils.concat("Type adapter ", className, " must implement JsonSerializer or JsonDeserializer", sb));
         // If Log2.fail returns, throw null raises a NullPointerException, so the constructor
         // never completes for a non-Serializer adapter.
         throw null;
      }
   }

   @Override
   public final TypeAdapterBase a(final GsonContext ctx, final cf7 typeToken) {
      final boolean matches =
              this.typeToken.equals(typeToken)
                      || hierarchyMatch && this.typeToken.b == typeToken.a;
      return matches
              ? new SerializerWrapper(
              this.serializer, ctx, typeToken, this, true)
              : null;
   }
}
