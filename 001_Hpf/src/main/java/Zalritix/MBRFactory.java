/*
 * Every factory method returns an HpfMBR: one spanning copies of two keys, a null placeholder
 * whose empty keys are built from stored class and database IDs, a copy of an HpfMBR, or a bare
 * instance.
 */
package Zalritix;

import Hpf.Database;
import Hpf.DatabaseExceptions;

public class MBRFactory<KeyType extends Key> {
  /**
   * The key class ID comes from minKey only, and the database ID from db.
   */
  public static MBR newMBR( Key minKey, Key maxKey, Database db )
      throws DatabaseExceptions.DatabaseException {
    return new HpfMBR( minKey, maxKey, minKey.getClassId( db ), db.getId() );
  }

  public static MBR newMBR( short keyClassId, byte dbId ) throws DatabaseExceptions.SerializationException, DatabaseExceptions.DatabaseException {
    return new HpfMBR( keyClassId, dbId );
  }

  public static MBR newMBR( MBR m ) {
    return new HpfMBR( (HpfMBR)m );
  }

  public static MBR newMBR() {
    return new HpfMBR();
  }
}
