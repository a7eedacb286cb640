/*
 * Base row model whose type selects the row layout in both adapters; the constructors set type as
 * given, 0 for a switch row, or 2.
 */
package alerts;

public class AlertEntry
{
	public boolean	checked;
	public int		id;
	public int		type;
	public String	text;

	public AlertEntry(int type, String header)
	{
		this.type = type;
		text = header;
	}

	public AlertEntry(String text, boolean set)
	{
		type = 0;
		this.text = text;
		checked = set;
	}

	public AlertEntry(int id, String text, boolean checked)
	{
		this.type = 2;
		this.id = id;
		this.text = text;
		this.checked = checked;
	}

	public AlertEntry()
	{
	}
}
