package android.databinding;

/**
 * Normally generated into the app by the data-binding compiler: the mapper DataBindingUtil starts
 * from. Modules whose layouts are in the build add their mapper here; the app's mapper and the
 * others are added by name, as generated code adds feature modules' mappers (one not in the build
 * is skipped; a named one is loaded at the first getDataBinder that no added mapper answers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.callarix.keji.account.DataBinderMapperImpl());
    addMapper("com.callarix.keji.DataBinderMapperImpl");
    addMapper("com.callarix.keji.my.DataBinderMapperImpl");
    addMapper(new com.callarix.keji.question.DataBinderMapperImpl());
    addMapper("com.callarix.keji.story.DataBinderMapperImpl");
    addMapper("com.callarix.keji.wllibrary.DataBinderMapperImpl");
  }
}
