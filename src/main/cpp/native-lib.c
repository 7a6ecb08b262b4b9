/* native-lib: the settings behind ConstantClass's native getters. Each getter returns the
 * environment variable CARDSHOP_<getter name>, or "" when it is unset. */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

#define GETTER(mangled, name) \
    JNIEXPORT jstring JNICALL Java_com_TalneTec_ChristmasPhotoEditor_UtilClass_ConstantClass_##mangled(JNIEnv *env, jclass cls) { \
        return setting(env, "CARDSHOP_" name); \
    }

GETTER(GetIp, "GetIp")
GETTER(AddLogRecordDetail, "AddLogRecordDetail")
GETTER(GetSender, "GetSender")
GETTER(GetRecipiant, "GetRecipiant")
GETTER(GetPass, "GetPass")
GETTER(CardService_1url, "CardService_url")
GETTER(user, "user")
GETTER(version, "version")
GETTER(more, "more")
GETTER(more_1Icon, "more_Icon")
GETTER(cardsubcategory, "cardsubcategory")
GETTER(endPoints, "endPoints")
GETTER(card_1orig_1image_1url, "card_orig_image_url")
GETTER(card_1thumb_1image_1url, "card_thumb_image_url")
