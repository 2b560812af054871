package IxneRen;

import Hpf.ArrayElementSerializer;
import Hpf.Serializer;

import java.math.BigInteger;

/**
 * Interface defining contracts to do with Hilbert-codifying points in dimensional space.
 *
 */
public interface HilbertCodifier extends Serializer {

	/**
	 * Translates a point to an Hcode.
	 * @param p Point to transmogrify
	 * @return the corresponding Hcode
	 */
	public Hcode encode( Point p );
	
	/**
	 * Translates an Hcode to a point.
	 * @param h Hcode to transmogrify
	 * @return the corresponding Point
	 */
	public Point  decode( Hcode h );
	
	// interface for point class
	public interface Point extends ArrayElementSerializer {
		public void	setTo( Point p );
		public void setTo( int[] coords );
		public void	set( int dim, int val );
		public int	get( int dim );
		public int[]  getCoords();
		public int	getNumDimensions();
		public double	distTo( Point p );
		public double	distTo( Point p, boolean[] dimensions );
		public void addTo( int[] shortcoords );
		public Point add( int[] shortcoords ); 
		public String toString();
	}
	
	
	// interface for hcode class
	public interface Hcode extends Point   {
		public void setTo( Hcode h );
		public void setTo( BigInteger b );
		/**
		 * The searches in HilbertCodifierUtils test for exactly -1, 0 and 1, so implementations
		 * must return those values and no other.
		 */
		public int compareTo( Hcode h );
		public BigInteger toBigInt();
		public String toString();
	}
	
	public int getOrder();
	public int getNumDimensions();
	
	
}
