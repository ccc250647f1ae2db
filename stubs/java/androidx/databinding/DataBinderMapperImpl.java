// Stand-in for the app-level mapper that the data-binding build step generates (androidx.databinding
// runtime not served by Maven Central): joins the mappers of this tree's modules. They are loaded by
// class name, so a module whose mapper is not in the build is skipped.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MODULE_MAPPERS = {
            "com.dorvidor.sinzar.DataBinderMapperImpl",
            "com.dorvidor.ai.DataBinderMapperImpl",
            "com.dorvidor.dict.netdiag.DataBinderMapperImpl",
            "com.bytedance.playerkit.player.ui.DataBinderMapperImpl",
            "com.bytedance.playerkit.player.volcengine.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            DataBinderMapper mapper;
            try {
                mapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                continue;
            }
            addMapper(mapper);
        }
    }
}
