package unnamed;

/**
 * Process-wide holder for the feedback being sent: the rating, the comments and the e-mail address;
 * fields start as 0 and null until set.
 */
public final class SessionInfo
{
	private int			rating;
	private String		comments;
	private String		email;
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
		return rating;
	}

	public final String getToken()
	{
		return comments;
	}

	public final String getUserName()
	{
		return email;
	}

	public final void setStatus(int rating)
	{
		this.rating = rating;
	}

	public final void setToken(String comments)
	{
		this.comments = comments;
	}

	public final void setUserName(String email)
	{
		this.email = email;
	}
}
