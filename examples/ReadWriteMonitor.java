package examples;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetInt;
import com.prinofen.factorycast.MonitorInt;
import com.prinofen.factorycast.SetInt;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

/**
 * Example of the factorycast beans: connects a CommBean to the PLC at the host given on the
 * command line, reads a word with a GetInt, writes a new value with a SetInt and reads it again,
 * and prints each change a MonitorInt reports until the given time is up.
 * Usage: java -cp target/classes examples.ReadWriteMonitor host [address [value [seconds]]]
 * (defaults: %MW0, the value read plus 1, 10 s).
 */
public class ReadWriteMonitor
{
	public static void main(String[] args) throws Exception
	{
		if (args.length < 1)
		{
			System.out.println("usage: examples.ReadWriteMonitor host [address [value [seconds]]]");
			return;
		}
		final String address = args.length > 1 ? args[1] : "%MW0";
		int seconds = args.length > 3 ? Integer.parseInt(args[3]) : 10;

		CommBean comm = new CommBean(Locale.ENGLISH);
		comm.connect(args[0], true);

		MonitorInt monitor = new MonitorInt(comm.getAdaptor());
		monitor.setAddress(address);
		monitor.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals("value"))
					System.out.println("monitor: " + address + " = " + e.getNewValue());
				else if (e.getPropertyName().equals("subscribeStatus") && e.getNewValue() != null
					&& !e.getNewValue().equals(""))
					System.out.println("monitor: " + e.getNewValue());
			}
		});
		monitor.register();
		comm.start();

		GetInt get = new GetInt(comm.getServer());
		get.setAddress(address);
		get.readValues();
		System.out.println("read:  " + address + " = " + get.getValue());

		SetInt set = new SetInt(comm.getServer());
		set.setAddress(address);
		set.setValue(args.length > 2 ? Short.parseShort(args[2]) : (short) (get.getValue() + 1));
		set.sendValues();
		System.out.println("wrote: " + address + " = " + set.getValue());

		get.readValues();
		System.out.println("read:  " + address + " = " + get.getValue());

		Thread.sleep(seconds * 1000L);
		monitor.deregister();
		comm.disconnect();
	}
}
