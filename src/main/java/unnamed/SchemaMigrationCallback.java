/*
 * Holds the version, name and identity hash of a database schema, and leaves the schema lifecycle
 * steps to subclasses. Each step receives the SqlConnection to work on, and validation returns a
 * SchemaValidationResult. The fields are set once in the constructor and never change.
 */
package unnamed;

public abstract class SchemaMigrationCallback implements SchemaDelegate {
    public final int version;
    public final String name;
    public final String identityHash;

    public SchemaMigrationCallback(final int version, final String name, final String identityHash) {
        this.version = version;
        this.name = name;
        this.identityHash = identityHash;
    }

    public abstract void createAllTables(SqlConnection p0);

    public abstract void dropAllTables(SqlConnection p0);

    public abstract void onCreate(SqlConnection p0);

    public abstract void onOpen(SqlConnection p0);

    public abstract void onPreMigrate(SqlConnection p0);

    public abstract void onPostMigrate(SqlConnection p0);

    public abstract SchemaValidationResult onValidateSchema(SqlConnection p0);
}
