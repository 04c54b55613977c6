package com.prinofen.factorycast.comm.xbf;

/**
 * The image of a channel of an intelligent module (e.g. a CANopen master): its %IW words and
 * its %MW status words by rank as read (null before), or the %QW and %MW command words to write. Two images
 * are equal when their validity and read words are.
 */
public class DataChannelImage {

	private boolean valid;
	private int[] percentIW;
	private int[] percentMWStatus;
	private int[] percentQW;
	private int[] percentMWCmd;

	public void setDataValidity(boolean b) {
		valid = b;
	}

	public boolean getDataValidity() {
		return valid;
	}

	public int[] getPercentIW() {
		return percentIW;
	}

	public void setPercentIW(int[] w) {
		percentIW = w;
	}

	public int[] getPercentMWStatus() {
		return percentMWStatus;
	}

	public void setPercentMWStatus(int[] w) {
		percentMWStatus = w;
	}

	public int[] getPercentQW() {
		return percentQW;
	}

	public void setPercentQW(int[] w) {
		percentQW = w;
	}

	public int[] getPercentMWCmd() {
		return percentMWCmd;
	}

	public void setPercentMWCmd(int[] w) {
		percentMWCmd = w;
	}

	public boolean equals(Object o) {
		if (!(o instanceof DataChannelImage))
			return false;
		DataChannelImage d = (DataChannelImage) o;
		return valid == d.valid && java.util.Arrays.equals(percentIW, d.percentIW)
				&& java.util.Arrays.equals(percentMWStatus, d.percentMWStatus);
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(percentIW);
	}
}
