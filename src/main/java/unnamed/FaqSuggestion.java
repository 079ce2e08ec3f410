/*
 * Gson writes each field under the snake_case key in its @SerializedName, so renaming a Java field
 * leaves the JSON unchanged; creatorId goes out as creator_id.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a suggested FAQ question.
 */
public class FaqSuggestion {
    @SerializedName("question")
    public final String question;
    @SerializedName("details")
    public final String details;
    @SerializedName("creator_id")
    public final String creatorId;
    @SerializedName("source")
    public final String source;
    @SerializedName("audience")
    public final String audience;

    /**
     * Stores every argument as given, nulls included, in the same order as the JSON keys above.
     */
    public FaqSuggestion(String question, String details, String creatorId, String source, String audience) {
        this.question = question;
        this.details = details;
        this.creatorId = creatorId;
        this.source = source;
        this.audience = audience;
    }
}
