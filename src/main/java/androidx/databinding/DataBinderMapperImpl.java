package androidx.databinding;

/**
 * Entry mapper that DataBindingUtil loads by this name, as the data-binding compiler would
 * generate it: it hands every lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // This mapper has the same simple name but lives in the app's package, and every lookup goes
    // to it.
    addMapper(new eu.seltevex.autopatrol.DataBinderMapperImpl());
  }
}
