/*
 * Gson-mapped account record holding two token fields, the creator's details and a notification
 * list, with getActiveAuth choosing between the tokens.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreatorAccount
{

	@SerializedName("auth")
	private SessionToken auth;
	@SerializedName("creator")
	private CreatorDetails creator;
	@SerializedName("notifications")
	private List<Notification2> notifications;

	@SerializedName("session")
	private SessionToken session;

	public SessionToken getAuth()
	{
		return auth;
	}

	public CreatorDetails getCreator()
	{
		return creator;
	}

	public List<Notification2> getNotifications()
	{
		// Replaces a missing list with a new empty one and keeps it, so callers never get null and
		// later calls return that same list.
		if (notifications == null) notifications = new ArrayList<>();
		return notifications;
	}

	public SessionToken getSession()
	{
		return session;
	}

	public SessionToken getActiveAuth()
	{
		// Prefers auth; session is returned only when auth is null, and the result is null when
		// both are.
		return auth != null ? auth : session;
	}

	public void setAuth(SessionToken auth)
	{
		this.auth = auth;
	}

	public void setCreator(CreatorDetails creator)
	{
		this.creator = creator;
	}

	public void setNotifications(List<Notification2> notifications)
	{
		this.notifications = notifications;
	}

	public void setSession(SessionToken session)
	{
		this.session = session;
	}
}
