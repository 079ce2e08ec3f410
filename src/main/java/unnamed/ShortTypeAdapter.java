/*
 * Converts JSON numbers to and from Short. read accepts int values from -32768 to 65535 and
 * returns null for a JSON null or after reporting an out-of-range value. write emits shortValue or
 * a JSON null.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.internal.zzvw;

public final class ShortTypeAdapter extends TypeAdapterBase
{
   @Override
   public final Object read(JsonReader2 jsonReader)
   {
      // A peek result of 9 is paired with nextNull, which consumes the null token.
      if (jsonReader.peek() == 9)
      {
         jsonReader.nextNull();
         return null;
      }
      int intValue;
      try
      {
         intValue = jsonReader.nextInt();
      }
      catch (NumberFormatException e)
      {
         // A non-numeric token is rethrown as zzvw wrapping the NumberFormatException.
         throw new zzvw(e);
      }
      if (intValue <= 65535 && intValue >= -32768)
      {
         // Values above 32767 wrap in the cast, so 40000 becomes -25536 and 65535 becomes -1.
         return Short.valueOf((short)intValue);
      }
      String path = jsonReader.getPath();
      LossyConversionReporter.report(
         "Lossy conversion from ",
         " to short; at path ",
         LogUtils.toRadixString(intValue, 41) + path.length(),
         path,
         intValue);
      // This line is reached only if the report call returns.
      return null;
   }

   @Override
   public final void write(JsonWriter2 jsonWriter, Object obj)
   {
      Number number = (Number)obj;
      if (number == null)
      {
         jsonWriter.nullValue();
      }
      else
      {
         // Narrowing wraps here as well, so 70000 is written as 4464.
         jsonWriter.value(number.shortValue());
      }
   }
}
