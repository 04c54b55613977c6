package standin;

import java.util.StringTokenizer;

/**
 * Stand-in part: the Ethernet services diagnostics of the PLC's web module, the XML documents that
 * standin.Plc serves over HTTP to the webdiag applets, computed from its state:
 * /webdiag/ioscanning.xml (keys ioscanning.*), /webdiag/globaldata.xml (globaldata.*) and
 * /webdiag/messaging.xml (messaging.connection.N). The format is the README's.
 */
class WebDiag
{
	/** The document at an HTTP path, or null when the path is none of the three. */
	static String document(State state, String path)
	{
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		if (path.equals("/webdiag/ioscanning.xml"))
		{
			// a device in state 1 (scanned) holds a connection
			String devices = states(state.get("ioscanning.devices"));
			xml.append("<IOScanning status=\"" + state.getLong("ioscanning.status", 0) + "\" nbTransactions=\""
				+ state.getLong("ioscanning.transactions", 0) + "\" nbConnections=\"" + count(devices, '1')
				+ "\">\n");
			variables(xml, devices);
			xml.append("</IOScanning>\n");
		}
		else if (path.equals("/webdiag/globaldata.xml"))
		{
			String variables = states(state.get("globaldata.variables"));
			xml.append("<GlobalData status=\"" + state.getLong("globaldata.status", 0) + "\" nbSubscriptions=\""
				+ count(variables, '1') + "\" nbPublications=\"" + count(variables, '2') + "\">\n");
			variables(xml, variables);
			xml.append("</GlobalData>\n");
		}
		else if (path.equals("/webdiag/messaging.xml"))
		{
			// the service's totals are the sums of its connections' counters
			StringBuffer rows = new StringBuffer();
			long sent = 0, received = 0;
			String c;
			for (int n = 1; (c = state.get("messaging.connection." + n)) != null; n++)
			{
				StringTokenizer st = new StringTokenizer(c);
				String address = st.nextToken().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
				String remote = st.nextToken(), local = st.nextToken();
				long s = Long.parseLong(st.nextToken()), r = Long.parseLong(st.nextToken());
				rows.append("  <Connection address=\"" + address + "\" remotePort=\"" + remote + "\" localPort=\""
					+ local + "\" nbSendMessages=\"" + s + "\" nbReceiveMessages=\"" + r + "\" nbErrors=\""
					+ st.nextToken() + "\"/>\n");
				sent += s;
				received += r;
			}
			xml.append("<Messaging nbSendMessages=\"" + sent + "\" nbReceiveMessages=\"" + received + "\">\n");
			xml.append(rows).append("</Messaging>\n");
		}
		else
			return null;
		return xml.toString();
	}

	/** The states of a state key's list, one digit each (0-3). */
	private static String states(String list)
	{
		return list == null ? "" : list.replaceAll("[^0-3]", "");
	}

	private static int count(String states, char state)
	{
		return states.length() - states.replace(String.valueOf(state), "").length();
	}

	private static void variables(StringBuffer xml, String states)
	{
		for (int i = 0; i < states.length(); i++)
			xml.append("  <Variable status=\"" + states.charAt(i) + "\"/>\n");
	}
}
