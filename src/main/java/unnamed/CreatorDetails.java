/*
 * Gson-mapped profile of a creator covering identity, platform links, status, payment details and
 * login settings, every value kept as the raw JSON string except the nullable loginEnabled flag.
 * Accessors return fields as stored except getStatus and isLoginEnabled, which substitute defaults
 * for missing values. getId/setId and getCode/setCode are aliases that read and write creatorId
 * and ownerUsername, so either pair of names changes the same field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class CreatorDetails
{

	@SerializedName("creator_id")
	private String creatorId;

	@SerializedName("creator_name")
	private String creatorName;

	/**
	 * Also serves as the creator code through getCode and setCode.
	 */
	@SerializedName("owner_username")
	private String ownerUsername;

	@SerializedName("platform")
	private String platform;
	@SerializedName("platform_profile_link")
	private String platformProfileLink;

	@SerializedName("status")
	private String status;

	@SerializedName("notes")
	private String notes;

	@SerializedName("payment_method")
	private String paymentMethod;

	@SerializedName("wallet_address")
	private String walletAddress;

	@SerializedName("payment_notes")
	private String paymentNotes;

	@SerializedName("payment_schedule")
	private String paymentSchedule;

	/**
	 * Payment dates stay strings; nothing here parses or checks their format, so comparing or
	 * ordering them is left to the caller.
	 */
	@SerializedName("last_payment_date")
	private String lastPaymentDate;

	@SerializedName("next_payment_date")
	private String nextPaymentDate;

	@SerializedName("account_ownership_video_link")
	private String accountOwnershipVideoLink;

	/**
	 * Boxed so a missing JSON key stays null rather than false; isLoginEnabled collapses null to
	 * false.
	 */
	@SerializedName("login_enabled")
	private Boolean loginEnabled;

	@SerializedName("auth_version")
	private String authVersion;

	public String getAccountOwnershipVideoLink()
	{
		return accountOwnershipVideoLink;
	}

	public String getAuthVersion()
	{
		return authVersion;
	}

	public String getCreatorId()
	{
		return creatorId;
	}

	public String getCreatorName()
	{
		return creatorName;
	}

	public String getLastPaymentDate()
	{
		return lastPaymentDate;
	}

	public String getNextPaymentDate()
	{
		return nextPaymentDate;
	}

	public String getNotes()
	{
		return notes;
	}

	public String getOwnerUsername()
	{
		return ownerUsername;
	}

	public String getPaymentMethod()
	{
		return paymentMethod;
	}

	public String getPaymentNotes()
	{
		return paymentNotes;
	}

	public String getPaymentSchedule()
	{
		return paymentSchedule;
	}

	public String getPlatform()
	{
		return platform;
	}

	public String getPlatformProfileLink()
	{
		return platformProfileLink;
	}

	public String getStatus()
	{
		// A null status, for example when the JSON has no status key, reads as pending, so
		// setStatus(null) also reads back as pending rather than null.
		return status == null ? "pending" : status;
	}

	public String getWalletAddress()
	{
		return walletAddress;
	}

	public boolean isLoginEnabled()
	{
		// Null and false both give false, so only an explicit true enables login, and the null
		// check keeps unboxing from failing.
		return loginEnabled != null && loginEnabled;
	}

	public void setAccountOwnershipVideoLink(String accountOwnershipVideoLink)
	{
		this.accountOwnershipVideoLink = accountOwnershipVideoLink;
	}

	public void setAuthVersion(String authVersion)
	{
		this.authVersion = authVersion;
	}

	public void setCreatorId(String creatorId)
	{
		this.creatorId = creatorId;
	}

	/** The creator id under the name the profile save uses. */
	public String getId()
	{
		return getCreatorId();
	}

	public void setId(String id)
	{
		// Writes the same creatorId field as setCreatorId, so getCreatorId sees the change.
		setCreatorId(id);
	}

	/** The creator code: the owner username the creator is looked up by. */
	public String getCode()
	{
		// No copy is kept, so a later setOwnerUsername changes what getCode returns.
		return getOwnerUsername();
	}

	public void setCode(String code)
	{
		setOwnerUsername(code);
	}

	public void setCreatorName(String creatorName)
	{
		this.creatorName = creatorName;
	}

	public void setLastPaymentDate(String lastPaymentDate)
	{
		this.lastPaymentDate = lastPaymentDate;
	}

	public void setLoginEnabled(Boolean loginEnabled)
	{
		this.loginEnabled = loginEnabled;
	}

	public void setNextPaymentDate(String nextPaymentDate)
	{
		this.nextPaymentDate = nextPaymentDate;
	}

	public void setNotes(String notes)
	{
		this.notes = notes;
	}

	public void setOwnerUsername(String ownerUsername)
	{
		this.ownerUsername = ownerUsername;
	}

	public void setPaymentMethod(String paymentMethod)
	{
		this.paymentMethod = paymentMethod;
	}

	public void setPaymentNotes(String paymentNotes)
	{
		this.paymentNotes = paymentNotes;
	}

	public void setPaymentSchedule(String paymentSchedule)
	{
		this.paymentSchedule = paymentSchedule;
	}

	public void setPlatform(String platform)
	{
		this.platform = platform;
	}

	public void setPlatformProfileLink(String platformProfileLink)
	{
		this.platformProfileLink = platformProfileLink;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setWalletAddress(String walletAddress)
	{
		this.walletAddress = walletAddress;
	}
}
