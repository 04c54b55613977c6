package com.prinofen.factorycast.comm.umas;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.comm.FCIOException;
import com.prinofen.factorycast.comm.GetRefRequest;
import com.prinofen.factorycast.comm.GetRefResponse;
import com.prinofen.factorycast.comm.InvalidAddressException;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;
import java.util.Locale;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import standin.TestPlc;

/** The rules the UMAS client rests on: IEC addresses, read batches, the PLC's refusals. */
class UmasTest
{
	@Test
	void parsesIecAddressesInUmasAndPl7Form() throws Exception
	{
		AddressUMAS a = AddressUMAS.parse("%iw004.1");
		assertEquals("%IW0.4.1", a.toString(true));
		assertEquals("%IW004.1", a.toString(false));
		assertEquals("%MW\\2.5\\0.1.3.0", AddressUMAS.parse("%MW\\2.5\\0.1.3.0").toString());
		assertEquals(4, AddressUMAS.parse("%SD50").getObjectSize());
		assertTrue(AddressUMAS.parse("%I0.2.3").isBytes());
		assertArrayEquals(new String[] { "%KW0.3.0.8", "%KW0.3.0.9" }, new Util().getAddressSeries("%KW0.3.0.8", (short) 0, 2));
		for (String bad : new String[] { "%MW", "MW1", "%XW1", "%I5", "%MW1..2", "%MW1.", "%SW0.1.2", "%M0.4.1" })
			assertThrows(InvalidAddressException.class, () -> AddressUMAS.parse(bad), bad);
	}

	@Test
	void batchesReadsAtTheOptimizersLimits() throws Exception
	{
		// STD: 31 variables a read, 250 bytes a reply (2 a variable, bits one to a byte in pairs)
		assertEquals(1, batches(new UpdateOptimizerSTD(), 31, "%MW0", 1, 0).size());
		assertEquals(2, batches(new UpdateOptimizerSTD(), 32, "%MW0", 1, 0).size());
		assertEquals(1, batches(new UpdateOptimizerSTD(), 2, "%MW0", 61, 0).size());
		assertEquals(2, batches(new UpdateOptimizerSTD(), 2, "%MW0", 62, 0).size());
		assertEquals(1, batches(new UpdateOptimizerSTD(), 2, "%M0", 122, 0).size());
		assertEquals(2, batches(new UpdateOptimizerSTD(), 2, "%M0", 123, 0).size());
		// BOL: 35 variables, 251 bytes of one object each
		assertEquals(1, batches(new UpdateOptimizerBOL(), 35, "%MW0", 1, 0).size());
		assertEquals(2, batches(new UpdateOptimizerBOL(), 36, "%MW0", 1, 0).size());
		Vector lreal = batches(new UpdateOptimizerBOL(), 32, "%MD0", 1, 13);
		assertEquals(31, ((UpdateRequestUMAS) lreal.elementAt(0)).addresses.length);
		assertEquals(1, ((UpdateRequestUMAS) lreal.elementAt(1)).getRequests().length);
	}

	private static Vector batches(UpdateOptimizer o, int n, String address, int quantity, int dataType) throws Exception
	{
		for (int i = 0; i < n; i++)
		{
			AddressUMAS a = AddressUMAS.parse(address);
			a.quantity = quantity;
			if (dataType != 0)
				a.dataType = (short) dataType;
			GetRefRequest r = new GetRefRequest(null, address, (short) quantity, a.dataType, false);
			o.getRaw().addElement(new UpdateRequestUMAS(new GetRefRequest[] { r }, new AddressUMAS[] { a }));
		}
		return o.getOptimized();
	}

	@Test
	void refusalsOfTheUnityPlcGiveTheirMessage() throws Exception
	{
		TestPlc.start();
		TestPlc.set("plc.unity", "1");
		CommBean comm = new CommBean(Locale.ENGLISH);
		try
		{
			comm.connect("127.0.0.1", false);
			ClientHandler server = (ClientHandler) comm.getServer();
			// a module on a bus, which the PLC does not have
			PremiumIOInterface io = (PremiumIOInterface) server.getExtension(PremiumIOInterface.class);
			Exception e = assertThrows(FCIOException.class, () -> io.getStatusModule((short) 0, (short) 1, (short) 2, (short) 0, (short) 3));
			assertEquals("Object out of range", e.getMessage());
			// a variable it does not have gets the PLC's code, the one beside it its value
			GetRefRequest[] rs = { new GetRefRequest(null, "%MW5000", (short) 1, (short) 4, false),
				new GetRefRequest(null, "%SD50", (short) 1, (short) 6, false) };
			GetRefResponse[] r = server.getRefs((UpdateRequestUMAS) server.createRequests(rs).elementAt(0));
			assertEquals(2, r[0].getErrorCode());
			assertEquals(0x10453000, ((int[]) r[1].getValues())[0]);
			// its identification, for the Quantum CPU page
			PlcInfoUMAS info = ((PlcInfoInterface) server.getExtension(PlcInfoInterface.class)).getPlcInfo();
			long[] size = new long[1];
			assertTrue(info.getRAMMemoryInfo(size, new int[1]));
			assertEquals(768, size[0]);
			assertFalse(info.getSDCardMemoryInfo(size, new int[1]));
			assertEquals("TSX P57 2634M", info.getReference());
		}
		finally
		{
			comm.disconnect();
			TestPlc.set("plc.unity", "0");
		}
	}
}
