/*
 * Declares an interval of Hilbert codes that can be emptied, widened by codes or other intervals,
 * compared, and tested for overlap or enclosure. It is serialized as an array element through
 * ArrayElementSerializer.
 */
package IxneRen;

import Hpf.ArrayElementSerializer;

public interface MBI extends ArrayElementSerializer {
	public HilbertCodifier.Hcode getMin();
	public HilbertCodifier.Hcode getMax();
	public boolean isNullMBI();
	public boolean Overlaps(MBI i);
	public boolean enclosedBy(MBI i);
	public void setTo(MBI m);
	public void setTo(HilbertCodifier.Hcode hc);
	public void setTo(HilbertCodifier.Hcode min, HilbertCodifier.Hcode max);
	public void addIn(HilbertCodifier.Hcode hc);
	public void addIn(HilbertCodifier.Hcode[] hcs, int firstIndex, int lastIndex);
	public void addIn(MBI mbi);
	public void addIn(MBI[] mbis, int firstIndex, int lastIndex);
	public void setToNull();
	public boolean isEqualTo(MBI mbi);
	public int getNumDimensions();
	public String toString();
}
