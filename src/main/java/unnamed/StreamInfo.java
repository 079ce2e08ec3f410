/*
 * Holds one stream entry mapped from JSON by Gson through the SerializedName keys: quality, host,
 * name, url, user agent, referer, flags and a raw headers object. Most members are plain
 * accessors. getHeaders turns the raw JSON headers into a string map. A missing "viewcode" key
 * leaves viewCode at its default of true, since Gson keeps field initializers when it creates
 * objects through the class's no-argument constructor.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public class StreamInfo {
   @SerializedName("quality")
   private String quality;
   @SerializedName("host")
   private String host;
   @SerializedName("native")
   private boolean isNative;
   @SerializedName("name")
   private String name;
   @SerializedName("user_agent")
   private String userAgent;
   @SerializedName("referer")
   private String referer;
   /**
    * Kept as a raw JsonObject so any value type can be read; getHeaders does the conversion to
    * strings.
    */
   @SerializedName("headersnew")
   private JsonObject headers;
   @SerializedName("top")
   private boolean top;
   @SerializedName("url")
   private String url;
   @SerializedName("viewcode")
   private boolean viewCode = true;

   public String getQuality() {
      return this.quality;
   }

   public void setQuality(String quality) {
      this.quality = quality;
   }

   public String getHost() {
      return this.host;
   }

   public void setHost(String host) {
      this.host = host;
   }

   public boolean isNative() {
      return this.isNative;
   }

   public void setNative(boolean isnative) {
      this.isNative = isnative;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getUserAgent() {
      return this.userAgent;
   }

   public void setUserAgent(String useragent) {
      this.userAgent = useragent;
   }

   public String getReferer() {
      return this.referer;
   }

   public void setReferer(String referer) {
      this.referer = referer;
   }

   /**
    * Builds a new map on each call, so changing the result does not change this object.
    * LinkedHashMap keeps the JSON key order, and with no headers the map is empty.
    */
   public Map<String,String> getHeaders() {
      Map<String,String> varmap = new LinkedHashMap<String,String>();
      if (this.headers != null) {
         Iterator iterator = this.headers.entrySet().iterator();

         while (true) {
            if (!iterator.hasNext()) {
               break;
            }

            Entry<String,JsonElement> entry = (Entry<String,JsonElement>)iterator.next();
            // Entries whose value is missing or JSON null are skipped, so such a key never appears
            // in the result.
            if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isJsonNull()) {
               String value = null;

               try {
                  // Primitive values come back as their string form; for example, 5 becomes "5".
                  value = entry.getValue().getAsString();
               } catch (UnsupportedOperationException ignored) {
                  // Values that have no string form throw here and are kept as their JSON text
                  // instead. For example, {"d":1} is stored as the text {"d":1}.
                  value = entry.getValue().toString();
               }

               if (value != null) {
                  varmap.put(entry.getKey(), value);
               }
            }
         }
      }

      return varmap;
   }

   public void setHeaders(JsonObject headers) {
      this.headers = headers;
   }

   public String getUrl() {
      return this.url;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public boolean isViewCode() {
      return this.viewCode;
   }

   public void setViewCode(boolean viewcode) {
      this.viewCode = viewcode;
   }

   public boolean isTop() {
      return this.top;
   }

   public void setTop(boolean top) {
      this.top = top;
   }
}
