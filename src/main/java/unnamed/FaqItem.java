/*
 * Gson fills the three private fields from the JSON keys named in their annotations. The getters
 * are the only way to read them, so callers can use the results without checking for null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** One entry of the support FAQ; missing texts read as "". */
public class FaqItem {
    /**
     * The field stays null when the key is absent or null in the JSON, and getId turns that into
     * "".
     */
    @SerializedName("id")
    private String id;
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getQuestion() {
        return question == null ? "" : question;
    }

    public String getAnswer() {
        return answer == null ? "" : answer;
    }
}
