package unnamed;

/**
 * Process-wide holder for the session status, token and user name; fields start as 0 and null
 * until set.
 */
public final class SessionInfo
{
	private int			status;
	private String		token;
	private String		userName;
	private static SessionInfo		instance;

	public static SessionInfo getInstance()
	{
		if(instance == null)
			instance = new SessionInfo();
		return instance;
	}

	private SessionInfo()
	{
	}

	public final int getStatus()
	{
		return status;
	}

	public final String getToken()
	{
		return token;
	}

	public final String getUserName()
	{
		return userName;
	}

	public final void setStatus(int i)
	{
		status = i;
	}

	public final void setToken(String s)
	{
		token = s;
	}

	public final void setUserName(String s)
	{
		userName = s;
	}
}
