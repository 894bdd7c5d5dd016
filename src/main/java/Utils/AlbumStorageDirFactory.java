package Utils;

/**
 * Type of FuelRecordActivity's unused albumStorageDirFactory field.
 */
public abstract class AlbumStorageDirFactory {
}
