/*
 * Converts a Response into a Binding of its field spec and the Descriptor found for its config's
 * type name.
 */
package app.ads.core;

public final class ResponseParser extends AbstractConverter {
    public ResponseParser(Class cls) {
        super(cls);
    }

    /**
     * A null config is replaced by ConfigRecord.defaultInstance for both the type-name lookup and
     * the field spec read, and a null field spec by FieldSpec.defaultInstance, so neither null is
     * dereferenced.
     */
    @Override
    public final Object convert(Object obj) {
        Response response = (Response) obj;
        ConfigRecord config = response.config;
        if (config == null) {
            config = ConfigRecord.defaultInstance;
        }
        Descriptor table = Registry.find(config.typeName).load(config.typeName);
        config = response.config;
        if (config == null) {
            config = ConfigRecord.defaultInstance;
        }
        FieldSpec fieldSpec = config.fieldSpec;
        if (fieldSpec == null) {
            fieldSpec = FieldSpec.defaultInstance;
        }
        return new Binding(fieldSpec, table);
    }
}
