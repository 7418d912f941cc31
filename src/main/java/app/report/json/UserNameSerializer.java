/*
 * Serializes a user as just a display name and its user type, picking the name field that matches
 * the type.
 */
package app.report.json;

import au.com.dortelio.entity.UserEntity;

import app.text.util.TextHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class UserNameSerializer implements JsonSerializer<UserEntity> {

    @Override
    public JsonElement serialize(UserEntity info, Type typeOfSrc, JsonSerializationContext context) {
        String name = "";
        String userType = info.getUserType();
        // Switching on a null String throws NullPointerException, so a null user type skips the
        // switch. A null type, like any type other than staff, visitor or children, leaves the
        // name empty.
        if (userType != null) {
            switch (userType) {
                case "staff":
                    name = info.getStaffName();
                    break;
                case "visitor":
                    name = info.getName();
                    break;
                case "children":
                    name = info.getChild();
                    break;
            }
        }
        JsonObject object = TextHelper.singleJsonProperty("name", name);
        object.addProperty("usertype", info.getUserType());
        return object;
    }
}
