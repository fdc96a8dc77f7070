import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Rewrites the Kotlin Android Extensions compiler plugin, which is built against the embeddable
 * compiler (org.jetbrains.kotlin.com.intellij), so that it loads in the plain compiler that
 * kotlin-maven-plugin runs (com.intellij). Arguments: input jar, output jar.
 */
public class RemapPlugin {
    private static final String FROM = "org/jetbrains/kotlin/com/intellij/";
    private static final String TO = "com/intellij/";

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Only names under FROM move. For example,
                // org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
                // com/intellij/psi/PsiElement, and other names pass through unchanged.
                return name.startsWith(FROM) ? TO + name.substring(FROM.length()) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    // Flags 0 copy max stack, locals and frames as read, since renaming types does
                    // not change them.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // A fresh entry, so the output records its own size and checksum rather than the
                // input's.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
    }
}
