/*
 * Creates MBI values: each method passes its arguments to the matching HpfMBI constructor, so
 * callers get that implementation without naming it.
 */
package IxneRen;

public class MBIFactory
{
	public static MBI newMBI(HilbertCodifier H)
	{
		return new HpfMBI(H);
	}

	public static MBI newMBI(int num_dimensions)
	{
		return new HpfMBI(num_dimensions);
	}

	public static MBI newMBI(HilbertCodifier.Hcode minCode, HilbertCodifier.Hcode maxCode)
	{
		return new HpfMBI(minCode, maxCode);
	}

	public static MBI newMBI(MBI m)
	{
		return new HpfMBI(m);
	}
	
	public static MBI newMBI(MBR m)
	{
		return new HpfMBI(m);
	}

	public static MBI newMBI()
	{
		return new HpfMBI();
	}

}
