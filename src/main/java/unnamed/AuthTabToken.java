/*
 * Holds the two identities an auth tab session can have, a session token and a pending intent, and
 * insists on at least one. Equality and hashing prefer the pending intent. Only when neither side
 * has one do they compare the binder of the session token, which is cast to BinderSession.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;

public final class AuthTabToken
{
	public final PendingIntent pendingIntent;
	public final SessionToken2 sessionToken;
	
	public AuthTabToken(SessionToken2 sessiontoken2, PendingIntent pendingintent)
	{
		// Either argument may be null, but not both. Because the fields are final, the rule holds
		// for the object's whole life.
		if ((sessiontoken2 == null) && (pendingintent == null))
		{
			throw new IllegalStateException("AuthTabSessionToken must have either a session id or a callback (or both).");
		} else
		{
			sessionToken = sessiontoken2;
			pendingIntent = pendingintent;
			return;
		}
	}
	
	@Override
	public final boolean equals(Object obj)
	{
		
		if (!(obj instanceof AuthTabToken))
		{
			return false;
		} else
		{
			AuthTabToken other = (AuthTabToken)obj;
			PendingIntent pendingintent1 = other.pendingIntent;
			boolean flag;
			if (pendingIntent == null)
			{
				flag = true;
			} else
			{
				flag = false;
			}
			boolean flag1;
			if (pendingintent1 == null)
			{
				flag1 = true;
			} else
			{
				flag1 = false;
			}
			// Two tokens differ when only one side has a pending intent, so an intent-only token
			// never equals a session-only token.
			if (flag != flag1)
			{
				return false;
			}
			if (pendingIntent != null)
			{
				return pendingIntent.equals(pendingintent1);
			} else if (sessionToken != null)
			{
				// This cast, and the one in hashCode, throw ClassCastException for any session
				// token that is not a BinderSession.
				IBinder baseiBinder1 = ((BinderSession)sessionToken).binder;
				SessionToken2 sessiontoken2 = other.sessionToken;
				if (sessiontoken2 == null)
				{
					throw new IllegalStateException("AuthTabSessionToken must have valid binder or pending session");
				} else
				{
					return baseiBinder1.equals(((BinderSession)sessiontoken2).binder);
				}
			} else
			{
				throw new IllegalStateException("AuthTabSessionToken must have valid binder or pending session");
			}
		}
	}
	
	@Override
	public final int hashCode()
	{
		
		// Hashes the same field that equals compares first, so equal tokens get equal hash codes.
		if (pendingIntent != null)
		{
			return pendingIntent.hashCode();
		} else if (sessionToken != null)
		{
			return ((BinderSession)sessionToken).binder.hashCode();
		} else
		{
			throw new IllegalStateException("AuthTabSessionToken must have valid binder or pending session");
		}
	}
}
