/*
 * Writes each primitive most significant byte first and reads it back with the same layout, so
 * every ...FromBytes method inverts its ...ToBytes partner. Float and double go through their int
 * and long bit patterns. The one-argument readers read from offset 0.
 */
package Hpf;

/**
 * Converts primitive values and strings to and from their big-endian byte form, the stored form
 * of every persistent object: int 4 bytes, short 2, long 8, float 4, double 8 (IEEE 754 bits),
 * boolean 1 (1 or 0), and a String one ISO-8859-1 byte a character with no length prefix.
 */
public final class ByteEncoder
{
	private ByteEncoder()
	{
	}

	public static byte[] longToBytes(long value)
	{
		byte[] bytes = new byte[8];
		// Filling from index 7 down puts the lowest byte last, so 0x0102L becomes 00 00 00 00 00
		// 00 01 02.
		for (int i = 7; i >= 0; i--)
		{
			bytes[i] = (byte) value;
			value >>>= 8;
		}
		return bytes;
	}

	public static long longFromBytes(byte[] bytes)
	{
		return longFromBytes(bytes, 0);
	}

	public static long longFromBytes(byte[] bytes, int offset)
	{
		long value = 0;
		for (int i = 0; i < 8; i++)
			value = (value << 8) | (bytes[offset + i] & 0xFF);
		return value;
	}

	public static byte[] intToBytes(int value)
	{
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
	}

	public static int intFromBytes(byte[] bytes)
	{
		return intFromBytes(bytes, 0);
	}

	public static int intFromBytes(byte[] bytes, int offset)
	{
		// Reads bytes offset to offset+3, so the array must hold at least offset+4 bytes or
		// indexing throws.
		return ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16)
			| ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
	}

	public static byte[] shortToBytes(short value)
	{
		return new byte[] { (byte) (value >>> 8), (byte) value };
	}

	public static short shortFromBytes(byte[] bytes)
	{
		return shortFromBytes(bytes, 0);
	}

	public static short shortFromBytes(byte[] bytes, int offset)
	{
		// The cast back to short restores the sign: bytes FF FE give 0xFFFE, which is -2.
		return (short) (((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF));
	}

	public static byte[] floatToBytes(float value)
	{
		return intToBytes(Float.floatToIntBits(value));
	}

	public static float floatFromBytes(byte[] bytes)
	{
		return Float.intBitsToFloat(intFromBytes(bytes));
	}

	public static byte[] doubleToBytes(double value)
	{
		return longToBytes(Double.doubleToLongBits(value));
	}

	public static double doubleFromBytes(byte[] bytes)
	{
		return Double.longBitsToDouble(longFromBytes(bytes));
	}

	public static byte[] booleanToBytes(boolean value)
	{
		return new byte[] { (byte) (value ? 1 : 0) };
	}

	public static boolean booleanFromBytes(byte[] bytes)
	{
		// Any nonzero byte reads as true, not only 1.
		return bytes[0] != 0;
	}

	public static byte[] stringToBytes(String value)
	{
		// Characters outside ISO-8859-1 become the charset's replacement byte, so such text does
		// not come back unchanged; with no length prefix the reader must be handed exactly the
		// stored bytes.
		return value.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	public static String stringFromBytes(byte[] bytes)
	{
		return new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
	}
}
