/*
 * Lists the token kinds in a JSON stream, ending with END_DOCUMENT.
 */
package homepage_100;

public enum JsonToken {
    BEGIN_ARRAY, END_ARRAY,

    BEGIN_OBJECT, END_OBJECT,

    NAME,

    STRING,

    NUMBER,

    BOOLEAN,

    NULL,

    END_DOCUMENT
}
