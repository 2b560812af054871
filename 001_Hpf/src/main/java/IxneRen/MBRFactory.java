/*
 * Creates MBRs, each one an HpfMBR, by passing the arguments of every overload to the matching
 * HpfMBR constructor.
 */
package IxneRen;

public class MBRFactory
{
	/**
	 * Arguments here and in the later casting overloads must be of the Hpf types, or the cast
	 * throws ClassCastException.
	 */
	public static MBR newMBR(HilbertCodifier h)
	{
		return new HpfMBR((HpfHilbertCodifier) h);
	}
	
	public static MBR newMBR(int num_dimensions)
	{
		return new HpfMBR(num_dimensions);
	}
	
	public static MBR newMBR(int[] LLcornerCoords, int[] URcornerCoords)
	{
		return new HpfMBR(LLcornerCoords, URcornerCoords);
	}
	
	public static MBR newMBR(HilbertCodifier.Point LLcorner, HilbertCodifier.Point URcorner)
	{
		return new HpfMBR((HpfHilbertCodifier.Point) LLcorner, (HpfHilbertCodifier.Point) URcorner);
	}
	
	public static MBR newMBR(MBR m)
	{
		return new HpfMBR((HpfMBR) m);
	}
	
	public static MBR newMBR()
	{
		return new HpfMBR();
	}

}
