package androidx.databinding;

/**
 * The mapper DataBindingUtil looks for; it hands every layout to the app's mapper.
 * (The data binding build step would generate it.)
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evvatec.serviceprovider.DataBinderMapperImpl());
    }
}
