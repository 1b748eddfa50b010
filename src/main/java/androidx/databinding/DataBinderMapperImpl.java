package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates by this exact name. The data binding
 * compiler generates it in the app module: one addMapper per module with layouts of its own
 * (the main module's mapper brings in the library mappers through collectDependencies()).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norlavio.sweetweather.main.DataBinderMapperImpl());
    addMapper(new com.norlavio.sweetweather.wellness.DataBinderMapperImpl());
  }
}
