/*
 * Holds the fields Gson fills from the login and sign-up reply, matched by the JSON names in the
 * annotations. A field missing from the reply stays null, and the getters only read the fields
 * back.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the login and sign-up reply.
 */
public class UserProfile {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("gender")
    private String gender;
    @SerializedName("image_url")
    private String imageUrl;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the same user_id field as getUserId, so both getters give one value.
     */
    public String getId() {
        return userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
