/*
 * A row for the alerts list: AlertEntry plus a contact's channel, country code and flag code, an
 * alert type code, and whether the row's switch accepts taps.
 */
package alerts;

public final class AlertContact extends AlertEntry
{
	public String alertTypeCode;
	public String channel;
	public String countryCode;
	public String countryFlag;
	public boolean enabled;

	public AlertContact(int type, String text)
	{
		super(type, text);
	}

	public AlertContact(int id, String channel, String text, boolean checked)
	{
		super(id, text, checked);
		this.channel = channel;
	}

	public AlertContact(String text, boolean checked, boolean enabled, String alertTypeCode)
	{
		super(text, checked);
		this.enabled = enabled;
		this.alertTypeCode = alertTypeCode;
	}
}
