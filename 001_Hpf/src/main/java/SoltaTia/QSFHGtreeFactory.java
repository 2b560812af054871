package SoltaTia;

import IxneRen.HilbertCodifier;

/**
 * QSFtreeFactory creates a new QSFHGtree that implements the QSFHGtree
 * interface; currently this will always be a  HpfQSFHGtree.
 * <p>
 */

public class QSFHGtreeFactory {

	/**
	 * new QSF-tree using a copy of the given Hilbert codifier
	 *
	 * 
	 */
        public static QSFHGtree newQSFtree(
			HilbertCodifier H, int num_keys_per_node) {
                // The tree builds its codifier from H through HilbertCodifierFactory.
                return new HpfQSFHGtree(H, num_keys_per_node);
        }


	/**
	 * new QSF-tree whose Hilbert codifier has the given number of
	 * dimensions and order
	 *
	 * 
	 */
        public static QSFHGtree newQSFtree(
			int num_dimensions, int order, int num_keys_per_node) {
                return new HpfQSFHGtree(num_dimensions, order,
					num_keys_per_node);
        }


	/**
	 * new empty QSF-tree, to be filled by fromBytes
	 * 
	 */
        public static QSFHGtree newQSFtree() {
                // The codifier stays unset until fromBytes runs, so fromBytes must come before any
                // insert or remove.
                return new HpfQSFHGtree();
        }
}
