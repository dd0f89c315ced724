package app.wallpaper.store;

import a.d.a.b.b.i.e_2;

import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a Gson that serializes ObjTransform only through ObjTransformTypeAdapter. The other
 * settings are plain defaults: identity field names, the default long policy, and no exclusions.
 */
public final class GsonProvider extends Lambda implements Function0<Gson> {
    public static final GsonProvider INSTANCE = new GsonProvider();

    public GsonProvider() {
        super(0);
    }

    @Override
    public Gson invoke() {

        // Builds a Gson instance with ObjTransformTypeAdapter registered for ObjTransform
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        ObjTransformTypeAdapter typeAdapter = new ObjTransformTypeAdapter();
        // ObjTransformTypeAdapter is a TypeAdapter, not a JsonSerializer, JsonDeserializer or
        // InstanceCreator, so the branches that depend on these checks are skipped.
        boolean isSerializer = (Object) typeAdapter instanceof JsonSerializer;
        boolean matchRawTypeFallback = false;
        if (!isSerializer && !((Object) typeAdapter instanceof JsonDeserializer)) {
            boolean isInstanceCreator = (Object) typeAdapter instanceof InstanceCreator;
        }
        e_2.f(true);
        if ((Object) typeAdapter instanceof InstanceCreator) {
            instanceCreators.put(ObjTransform.class, (InstanceCreator) (Object) typeAdapter);
        }
        if (isSerializer || (Object) typeAdapter instanceof JsonDeserializer) {
            TypeToken typeToken = new TypeToken<>(ObjTransform.class);
            boolean matchRawType = typeToken.b == typeToken.a_5 ? true : matchRawTypeFallback;
            factories.add(new TreeTypeAdapter.SingleTypeFactory(typeAdapter, typeToken, matchRawType, null));
        }
        // This factory is the one that routes ObjTransform to the adapter.
        factories.add(TypeAdapters.newFactory(new TypeToken<>(ObjTransform.class), typeAdapter));
        int size = factories.size();
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList<TypeAdapterFactory> allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // User factories are put in reverse order, so the one registered last gets the first
        // match. Hierarchy factories come after them.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        // The two 2 arguments are the date style values that Gson passes for its defaults, and the
        // true is the serializeNulls position in this constructor.
        return new Gson(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, false, false,
                longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
    }
}
