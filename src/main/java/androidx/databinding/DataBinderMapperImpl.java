package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name; the build's generator would write it. It hands
 * on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tordanor.gullystar.DataBinderMapperImpl());
    }
}
