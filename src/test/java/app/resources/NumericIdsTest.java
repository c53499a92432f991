/*
 * Compares the resource numbers held as static fields in StringResources, AnimationResources and
 * both ViewIds classes with the numbers in the generated R classes. defined collects every name of
 * one resource type from src/main/res, read relative to the working directory. check then compares
 * only those static fields of a holder whose names appear in that set, and counts them. The final
 * count must be positive, so the test cannot pass with nothing compared.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** The numbers the code holds for the app's own resources are the ones aapt gives them. */
public class NumericIdsTest {
  /** type -> names that src/main/res defines: values entries, files, and @+id in layouts. */
  private static Set<String> defined(String type) throws Exception {
    Set<String> names = new HashSet<>();
    File res = new File("src/main/res");
    // Matches both the element named after the type and the item form with a type attribute, and
    // captures the name; the type goes into the pattern unescaped.
    Pattern value = Pattern.compile("<(?:" + type + "|item type=\"" + type + "\")\\s+name=\"([^\"]+)\"");
    Pattern newId = Pattern.compile("@\\+id/(\\w+)");
    for (File dir : res.listFiles()) {
      for (File f : dir.listFiles()) {
        String name = f.getName();
        if (dir.getName().equals(type) || dir.getName().startsWith(type + "-")) {
          names.add(name.substring(0, name.indexOf('.')));
        }
        if (!name.endsWith(".xml") || name.equals("public.xml")) continue;
        String text = new String(Files.readAllBytes(f.toPath()), "UTF-8");
        // For ids, folders other than values folders are searched for @+id declarations, and
        // values folders are searched for id entries.
        Matcher m = (type.equals("id") && !dir.getName().startsWith("values") ? newId : value).matcher(text);
        while (m.find()) names.add(m.group(1));
      }
    }
    return names;
  }

  private static int check(Class<?> numbers, Class<?> generated, String type) throws Exception {
    Set<String> own = defined(type);
    int checked = 0;
    for (Field f : numbers.getDeclaredFields()) {
      if (!Modifier.isStatic(f.getModifiers()) || !own.contains(f.getName())) continue;
      assertEquals(type + "/" + f.getName(), generated.getField(f.getName()).getInt(null), f.getInt(null));
      checked++;
    }
    return checked;
  }

  @Test
  public void numericIdsMatchGeneratedResources() throws Exception {
    int checked = check(StringResources.class, com.renverel.krcs.R.string.class, "string")
        + check(AnimationResources.class, com.renverel.krcs.R.anim.class, "anim")
        + check(ViewIds.class, com.renverel.krcs.R.id.class, "id")
        + check(app.res.ViewIds.class, com.renverel.krcs.R.id.class, "id");
    assertTrue(checked > 0);
  }
}
