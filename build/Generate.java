import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Generates, as the Android build does, the ViewBinding class of each layout in res/layout (package
 * com.meta.box.databinding) and the *Args class of each navigation destination with arguments in res/navigation.
 * Usage: java build/Generate.java <res dir> <output dir>
 */
public class Generate {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String APP = "http://schemas.android.com/apk/res-auto";
    static final String BINDING_PACKAGE = "com.meta.box.databinding";
    /** Classes of src/main/java that build/excluded-sources.txt keeps out of the build: their views bind as View. */
    static final java.util.Set<String> EXCLUDED = new java.util.HashSet<>();

    public static void main(String[] args) throws Exception {
        File res = new File(args[0]);
        File out = new File(args[1]);
        File excluded = new File(res, "../../../build/excluded-sources.txt");
        if (excluded.exists()) {
            for (String line : Files.readAllLines(excluded.toPath())) {
                EXCLUDED.add(line.trim().replaceAll("\\.(java|kt)$", "").replace('/', '.'));
            }
        }
        File[] layouts = new File(res, "layout").listFiles((d, n) -> n.endsWith(".xml"));
        if (layouts != null) {
            for (File layout : layouts) binding(layout, out);
        }
        File[] graphs = new File(res, "navigation").listFiles((d, n) -> n.endsWith(".xml"));
        if (graphs != null) {
            Map<String, Element> destinations = new LinkedHashMap<>();
            for (File graph : graphs) collect(parse(graph), destinations);
            for (Map.Entry<String, Element> e : destinations.entrySet()) navArgs(e.getKey(), e.getValue(), out);
        }
    }

    static Element parse(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(file).getDocumentElement();
    }

    static String camel(String name, boolean upper) {
        StringBuilder sb = new StringBuilder();
        boolean up = upper;
        for (char c : name.toCharArray()) {
            if (c == '_' || c == '.' || c == '-') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return sb.toString();
    }

    static String viewType(Element e) {
        String tag = e.getTagName();
        if (tag.equals("view")) tag = e.getAttribute("class");
        if (tag.equals("include")) {
            return BINDING_PACKAGE + "." + camel(e.getAttribute("layout").replace("@layout/", ""), true) + "Binding";
        }
        if (tag.equals("fragment") || tag.equals("merge") || tag.equals("requestFocus")) return "android.view.View";
        if (tag.contains(".")) return EXCLUDED.contains(tag) ? "android.view.View" : tag;
        switch (tag) {
            case "View": case "ViewGroup": case "ViewStub": case "TextureView": case "SurfaceView":
                return "android.view." + tag;
            case "WebView":
                return "android.webkit.WebView";
            default:
                return "android.widget." + tag;
        }
    }

    static void views(Element e, List<Element> found) {
        if (!e.getAttributeNS(ANDROID, "id").isEmpty()) found.add(e);
        if (e.getTagName().equals("include")) return;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) views((Element) n, found);
        }
    }

    static void binding(File layout, File out) throws Exception {
        Element root = parse(layout);
        if ("true".equals(root.getAttributeNS("http://schemas.android.com/tools", "viewBindingIgnore"))) return;
        String name = camel(layout.getName().replace(".xml", ""), true) + "Binding";
        boolean merge = root.getTagName().equals("merge");
        String rootType = merge ? "android.view.View" : viewType(root);
        List<Element> found = new ArrayList<>();
        views(root, found);
        StringBuilder fields = new StringBuilder();
        StringBuilder params = new StringBuilder();
        StringBuilder assigns = new StringBuilder();
        StringBuilder finds = new StringBuilder();
        StringBuilder call = new StringBuilder();
        List<String> seen = new ArrayList<>();
        for (Element v : found) {
            String id = v.getAttributeNS(ANDROID, "id").replaceFirst("^@\\+?id/", "");
            String field = camel(id, false);
            if (seen.contains(field)) continue;
            seen.add(field);
            String type = v == root && !merge ? rootType : viewType(v);
            fields.append("    public final ").append(type).append(' ').append(field).append(";\n");
            params.append(", ").append(type).append(' ').append(field);
            assigns.append("        this.").append(field).append(" = ").append(field).append(";\n");
            String find = v == root && !merge ? "(" + type + ") bindingRoot"
                    : "bindingRoot.findViewById(com.meta.box.R.id." + id + ")";
            if (v.getTagName().equals("include")) {
                File included = new File(layout.getParentFile(), v.getAttribute("layout").replace("@layout/", "") + ".xml");
                boolean mergeRoot = included.exists() && parse(included).getTagName().equals("merge");
                find = type + ".bind(" + (mergeRoot ? "bindingRoot" : "bindingRoot.findViewById(com.meta.box.R.id." + id + ")") + ")";
            }
            finds.append("        ").append(type).append(' ').append(field).append(" = ").append(find).append(";\n");
            call.append(", ").append(field);
        }
        String layoutRef = "com.meta.box.R.layout." + layout.getName().replace(".xml", "");
        StringBuilder s = new StringBuilder();
        s.append("// Generated by build/Generate.java from res/layout/").append(layout.getName()).append(".\n");
        s.append("package ").append(BINDING_PACKAGE).append(";\n\n");
        s.append("public final class ").append(name).append(" implements androidx.viewbinding.ViewBinding {\n");
        s.append("    private final ").append(rootType).append(" bindingRoot;\n").append(fields);
        s.append("\n    private ").append(name).append('(').append(rootType).append(" bindingRoot").append(params).append(") {\n");
        s.append("        this.bindingRoot = bindingRoot;\n").append(assigns).append("    }\n\n");
        s.append("    @Override\n    public ").append(rootType).append(" getRoot() {\n        return bindingRoot;\n    }\n\n");
        if (merge) {
            s.append("    public static ").append(name).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {\n");
            s.append("        if (parent == null) throw new NullPointerException(\"parent\");\n");
            s.append("        inflater.inflate(").append(layoutRef).append(", parent);\n");
            s.append("        return bind(parent);\n    }\n\n");
        } else {
            s.append("    public static ").append(name).append(" inflate(android.view.LayoutInflater inflater) {\n");
            s.append("        return inflate(inflater, null, false);\n    }\n\n");
            s.append("    public static ").append(name).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {\n");
            s.append("        android.view.View root = inflater.inflate(").append(layoutRef).append(", parent, false);\n");
            s.append("        if (attachToParent) parent.addView(root);\n");
            s.append("        return bind(root);\n    }\n\n");
        }
        s.append("    public static ").append(name).append(" bind(android.view.View bindingRoot) {\n").append(finds);
        s.append("        return new ").append(name).append("((").append(rootType).append(") bindingRoot").append(call).append(");\n    }\n}\n");
        File dir = new File(out, BINDING_PACKAGE.replace('.', '/'));
        dir.mkdirs();
        Files.writeString(new File(dir, name + ".java").toPath(), s.toString());
    }

    static void collect(Element e, Map<String, Element> destinations) {
        String cls = e.getAttributeNS(ANDROID, "name");
        boolean hasArgs = false;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element c = (Element) n;
            if (c.getTagName().equals("argument")) hasArgs = true;
            else collect(c, destinations);
        }
        if (hasArgs && !cls.isEmpty() && !e.getTagName().equals("action")) destinations.putIfAbsent(cls, e);
    }

    static String kotlinType(String argType, boolean nullable) {
        String t;
        if (argType.endsWith("[]")) {
            t = "Array<" + kotlinType(argType.substring(0, argType.length() - 2), false) + ">";
        } else {
            switch (argType) {
                case "": case "string": t = "String"; break;
                case "integer": case "reference": t = "Int"; break;
                case "long": t = "Long"; break;
                case "float": t = "Float"; break;
                case "boolean": t = "Boolean"; break;
                default: t = argType.replace('$', '.');
            }
        }
        return nullable ? t + "?" : t;
    }

    static String literal(String value, String type, String argType) {
        if (value.equals("@null")) return "null";
        switch (argType) {
            case "": case "string": return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("$", "\\$") + "\"";
            case "long": return value.endsWith("L") ? value : value + "L";
            case "float": return value.endsWith("f") || value.endsWith("F") ? value : value + "F";
            case "integer": case "boolean": return value;
            case "reference":
                if (!value.startsWith("@")) return value;
                String ref = value.substring(1).replaceFirst("^\\+", "");
                String rPkg = ref.startsWith("android:") ? "android.R." : "com.meta.box.R.";
                ref = ref.replaceFirst("^android:", "");
                int slash = ref.indexOf('/');
                return rPkg + ref.substring(0, slash) + "." + ref.substring(slash + 1).replace('.', '_');
            default: return type.replace("?", "") + "." + value;
        }
    }

    static void navArgs(String cls, Element dest, File out) throws Exception {
        int dot = cls.lastIndexOf('.');
        String pkg = cls.substring(0, dot);
        String name = cls.substring(dot + 1) + "Args";
        StringBuilder ctor = new StringBuilder();
        StringBuilder put = new StringBuilder();
        StringBuilder get = new StringBuilder();
        StringBuilder call = new StringBuilder();
        for (Node n = dest.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element) || !((Element) n).getTagName().equals("argument")) continue;
            Element a = (Element) n;
            String arg = a.getAttributeNS(ANDROID, "name");
            String argType = a.getAttributeNS(APP, "argType");
            boolean nullable = a.getAttributeNS(APP, "nullable").equals("true");
            String type = kotlinType(argType, nullable);
            String def = a.hasAttributeNS(ANDROID, "defaultValue") ? a.getAttributeNS(ANDROID, "defaultValue") : null;
            if (ctor.length() > 0) ctor.append(",\n");
            ctor.append("    val ").append(arg).append(": ").append(type);
            if (def != null) ctor.append(" = ").append(literal(def, type, argType));
            String key = "\"" + arg + "\"";
            switch (argType) {
                case "": case "string":
                    put.append("        result.putString(").append(key).append(", this.").append(arg).append(")\n");
                    get.append("      val v_").append(arg).append(" = bundle.getString(").append(key).append(")");
                    break;
                case "integer": case "reference":
                    put.append("        result.putInt(").append(key).append(", this.").append(arg).append(")\n");
                    get.append("      val v_").append(arg).append(" = bundle.getInt(").append(key).append(")");
                    break;
                case "long":
                    put.append("        result.putLong(").append(key).append(", this.").append(arg).append(")\n");
                    get.append("      val v_").append(arg).append(" = bundle.getLong(").append(key).append(")");
                    break;
                case "float":
                    put.append("        result.putFloat(").append(key).append(", this.").append(arg).append(")\n");
                    get.append("      val v_").append(arg).append(" = bundle.getFloat(").append(key).append(")");
                    break;
                case "boolean":
                    put.append("        result.putBoolean(").append(key).append(", this.").append(arg).append(")\n");
                    get.append("      val v_").append(arg).append(" = bundle.getBoolean(").append(key).append(")");
                    break;
                case "string[]":
                    put.append("        result.putStringArray(").append(key).append(", this.").append(arg).append(")\n");
                    get.append("      val v_").append(arg).append(" = bundle.getStringArray(").append(key).append(")");
                    break;
                default:
                    String raw = type.replace("?", "");
                    put.append("        if (android.os.Parcelable::class.java.isAssignableFrom(").append(raw).append("::class.java)) {\n")
                            .append("            result.putParcelable(").append(key).append(", this.").append(arg).append(" as android.os.Parcelable?)\n")
                            .append("        } else {\n")
                            .append("            result.putSerializable(").append(key).append(", this.").append(arg).append(" as java.io.Serializable?)\n")
                            .append("        }\n");
                    get.append("      val v_").append(arg).append(" = (if (android.os.Parcelable::class.java.isAssignableFrom(").append(raw)
                            .append("::class.java)) bundle.getParcelable<android.os.Parcelable>(").append(key)
                            .append(") else bundle.getSerializable(").append(key).append(")) as ").append(raw).append('?');
            }
            String check = nullable ? "" : " ?: throw IllegalArgumentException(\"Argument \\\"" + arg + "\\\" is missing and does not have an android:defaultValue\")";
            if (def != null) {
                get.append("\n      val v_").append(arg).append("Value = if (bundle.containsKey(").append(key).append(")) v_").append(arg)
                        .append(" else ").append(literal(def, type, argType)).append('\n');
            } else {
                get.append("\n      if (!bundle.containsKey(").append(key).append(")) throw IllegalArgumentException(\"Required argument \\\"")
                        .append(arg).append("\\\" is missing and does not have an android:defaultValue\")\n");
                get.append("      val v_").append(arg).append("Value = v_").append(arg).append('\n');
            }
            String value = "v_" + arg + "Value" + (type.endsWith("?") ? "" : check.isEmpty() ? "" : (isPrimitive(argType) ? "" : check));
            if (call.length() > 0) call.append(", ");
            call.append(value);
        }
        StringBuilder s = new StringBuilder();
        s.append("// Generated by build/Generate.java from res/navigation.\n");
        s.append("package ").append(pkg).append("\n\n");
        s.append("data class ").append(name).append(" @JvmOverloads constructor(\n").append(ctor).append("\n) : androidx.navigation.NavArgs {\n");
        s.append("    fun toBundle(): android.os.Bundle {\n        val result = android.os.Bundle()\n").append(put);
        s.append("        return result\n    }\n\n    companion object {\n        @JvmStatic\n");
        s.append("        fun fromBundle(bundle: android.os.Bundle): ").append(name).append(" {\n");
        s.append("            bundle.classLoader = ").append(name).append("::class.java.classLoader\n");
        s.append(get.toString().replace("\n      ", "\n            ").replaceFirst("^      ", "            "));
        s.append("            return ").append(name).append('(').append(call).append(")\n        }\n    }\n}\n");
        File dir = new File(out, pkg.replace('.', '/'));
        dir.mkdirs();
        Files.writeString(new File(dir, name + ".kt").toPath(), s.toString());
    }

    static boolean isPrimitive(String argType) {
        return argType.equals("integer") || argType.equals("reference") || argType.equals("long")
                || argType.equals("float") || argType.equals("boolean");
    }
}
