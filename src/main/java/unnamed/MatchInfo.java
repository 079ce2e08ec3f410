/*
 * Gson model for one match in a feed: each field is filled from the JSON key named in its
 * SerializedName, and the getters and setters read and write those fields with no checks or
 * conversion. A key missing from the JSON leaves its field at the Java default: null for text and
 * lists, false for featured. Every value except featured and servers arrives as a string, time and
 * featured priority included.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchInfo {

    /**
     * Filled from the id key and reached through getMatchId and setMatchId.
     */
    @SerializedName("id")
    private String matchId;

    /**
     * getName and setName read and write this field, not matchId.
     */
    @SerializedName("name")
    private String matchName;

    @SerializedName("original_name")
    private String originalName;

    @SerializedName("league")
    private String leagueName;

    @SerializedName("league_image")
    private String leagueImage;

    @SerializedName("league_code")
    private String leagueCode;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("time")
    private String time;

    @SerializedName("team_home")
    private String teamHome;

    @SerializedName("team_away")
    private String teamAway;

    @SerializedName("team_home_image")
    private String teamHomeImage;

    @SerializedName("team_away_image")
    private String teamAwayImage;

    /**
     * Null when the feed has no servers key, so callers must check before iterating; Gson maps
     * each entry into a StreamInfo.
     */
    @SerializedName("servers")
    private List<StreamInfo> servers;

    /**
     * A primitive, so it is false rather than null when destacado is absent.
     */
    @SerializedName("destacado")
    private boolean featured;

    /**
     * Kept as text, so ordering by priority needs parsing first; as strings "10" sorts before "9".
     */
    @SerializedName("destacado_prioridad")
    private String featuredPriority;

    @SerializedName("destacado_etiqueta")
    private String featuredLabel;

    /**
     * Held as the raw feed string; no format is checked here.
     */
    @SerializedName("destacado_color")
    private String featuredColor;

    @SerializedName("nota_personalizada")
    private String customNote;

    public String getName() {
        return matchName;
    }

    public void setName(String name) {
        this.matchName = name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String id) {
        this.matchId = id;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueImage() {
        return leagueImage;
    }

    public void setLeagueImage(String leagueImage) {
        this.leagueImage = leagueImage;
    }

    public String getLeagueCode() {
        return leagueCode;
    }

    public void setLeagueCode(String leagueCode) {
        this.leagueCode = leagueCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTeamHome() {
        return teamHome;
    }

    public void setTeamHome(String teamHome) {
        this.teamHome = teamHome;
    }

    public String getTeamAway() {
        return teamAway;
    }

    public void setTeamAway(String teamAway) {
        this.teamAway = teamAway;
    }

    public String getTeamHomeImage() {
        return teamHomeImage;
    }

    public void setTeamHomeImage(String teamHomeImage) {
        this.teamHomeImage = teamHomeImage;
    }

    public String getTeamAwayImage() {
        return teamAwayImage;
    }

    public void setTeamAwayImage(String teamAwayImage) {
        this.teamAwayImage = teamAwayImage;
    }

    public List<StreamInfo> getServers() {
        return servers;
    }

    public void setServers(List<StreamInfo> servers) {
        this.servers = servers;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getFeaturedPriority() {
        return featuredPriority;
    }

    public void setFeaturedPriority(String featuredPriority) {
        this.featuredPriority = featuredPriority;
    }

    public String getFeaturedLabel() {
        return featuredLabel;
    }

    public void setFeaturedLabel(String featuredLabel) {
        this.featuredLabel = featuredLabel;
    }

    public String getFeaturedColor() {
        return featuredColor;
    }

    public void setFeaturedColor(String featuredColor) {
        this.featuredColor = featuredColor;
    }

    public String getCustomNote() {
        return customNote;
    }

    public void setCustomNote(String customNote) {
        this.customNote = customNote;
    }

    /** A text about the event's servers from the feed, shown on the home's event card. */
    @SerializedName("servers_text")
    private String serversText;

    /**
     * There is no setter, so only deserialization fills this field, and it stays null when
     * servers_text is missing.
     */
    public String getServersText() {
        return serversText;
    }
}
