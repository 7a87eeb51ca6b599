/*
 * Turns the current JSON value into a char[] for a fastjson-style parser. String and integer
 * tokens are read straight from the lexer, which then advances expecting a comma. Any other token
 * is parsed as a whole value, and its Java type picks the conversion. getFastMatchToken reports 4,
 * the string token named in the comments.
 */
package app.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.a;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

import deserializer.JsonDeserializer;
import lexer.JsonLexer;

public class CharArrayDeserializer implements JsonDeserializer {

    @Override
    public <T> T deserialize(a parser, Type type, Object fieldName) {

        return parseCharArray(parser);
    }

    @Override
    public int getFastMatchToken() {
        // 字符串 token
        return 4;
    }

    @SuppressWarnings("unchecked")
    public static <T> T parseCharArray(a parser) {
        // The lexer comes from the parser's g field, so this reads and advances the parser's own
        // token stream.
        JsonLexer lexer = parser.g;
        // 4: 字符串 token，2: 整数 token，16: 逗号 token
        if (lexer.token() == 4) {
            String text = lexer.stringVal();
            lexer.nextToken(16);
            return (T) text.toCharArray();
        }
        if (lexer.token() == 2) {
            // An integer such as 42 becomes its decimal text, giving {'4','2'}.
            Number value = lexer.integerValue();
            lexer.nextToken(16);
            return (T) value.toString().toCharArray();
        }

        // Other tokens fall back to parsing a complete value; the instanceof checks below run in
        // order, so a String is matched before a Collection.
        Object objVal = parser.b0();

        if (objVal instanceof String) {
            return (T) ((String) objVal).toCharArray();
        }

        if (objVal instanceof Collection) {
            Collection<?> collection = (Collection<?>) objVal;
            // A String item must hold exactly one character, so ["a","b"] gives {'a','b'} while
            // ["ab"] throws JSONException.
            boolean match = true;
            for (Object item : collection) {
                if (item instanceof String) {
                    if (((String) item).length() != 1) {
                        match = false;
                        break;
                    }
                }
            }

            if (!match) {
                throw new JSONException("can not cast to char[]");
            }

            // Each item's first character goes to its own index, so the array length equals the
            // collection size.
            char[] chars = new char[collection.size()];
            int i = 0;
            for (Iterator<?> iterator = collection.iterator(); iterator.hasNext(); i++) {
                String item = (String) iterator.next();
                char ch = item.charAt(0);
                chars[i] = ch;
            }

            return (T) chars;
        }

        // A null parse result is returned as null rather than converted.
        if (objVal == null) {
            return null;
        }

        // Any remaining value, such as a map, is written back out as JSON text and returned as the
        // characters of that text.
        String strVal = JSON.toJSONString(objVal);
        return (T) strVal.toCharArray();
    }
}
