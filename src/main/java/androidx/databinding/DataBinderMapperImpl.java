/*
 * Registers the app's generated binder mapper with the merged mapper as soon as it is built, so
 * lookups through the merged mapper reach the app's layouts.
 */
package androidx.databinding;

import app.main.AppDataBinderMapper;

/**
 * The mapper that DataBindingUtil creates under this name: the app's own, with the mappers that it
 * names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new AppDataBinderMapper());
    }
}
