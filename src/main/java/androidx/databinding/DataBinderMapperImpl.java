package androidx.databinding;

/**
 * Entry point DataBindingUtil loads by name; it hands layout lookups to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brinerex.amulamcs.DataBinderMapperImpl());
  }
}
