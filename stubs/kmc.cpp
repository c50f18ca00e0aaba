// Stand-in for the native key management libraries, keeping master keys in a key store file of its own.
#include <jni.h>
#include <fstream>
#include <iomanip>
#include <sstream>
#include <vector>
using namespace std;
#define PARAM "Lcom/company/KmcStringParam;"

namespace {
struct Mk { int dm, id, status, flag; string path, key; };
vector<Mk> mks;
jobject self;
bool reg, inited, sign;
string store;

jobject setStr(JNIEnv* e, string s, jobject o = nullptr) {
    if (!o) o = e->AllocObject(e->FindClass("com/company/KmcStringParam"));
    e->SetObjectField(o, e->GetFieldID(e->GetObjectClass(o), "value", "Ljava/lang/String;"), e->NewStringUTF(s.c_str()));
    return o;
}
void setInt(JNIEnv* e, jobject o, const char* field, int v) {
    e->SetIntField(o, e->GetFieldID(e->GetObjectClass(o), field, "I"), v);
}
string utf(JNIEnv* e, jobject s) {
    const char* c = e->GetStringUTFChars((jstring)s, nullptr);
    string r = c;
    e->ReleaseStringUTFChars((jstring)s, c);
    return r;
}
void call(JNIEnv* e, const char* method, const char* sig, ...) {
    if (!reg) return;
    va_list a;
    va_start(a, sig);
    e->CallVoidMethodV(self, e->GetMethodID(e->GetObjectClass(self), method, sig), a);
    va_end(a);
}
void notify(JNIEnv* e, int code, string data) {
    call(e, "processNotify", "(I" PARAM "I)V", code, setStr(e, data), (jint)data.size());
}
#define FAIL(msg) return call(e, "processWriLog", "(I" PARAM PARAM "I" PARAM ")V", 2, setStr(e, __FILE__), setStr(e, __func__), __LINE__, setStr(e, msg)), 1

string sum(string s) { return to_string(hash<string>()(s)); }
string readFile(string path, size_t max = SIZE_MAX) {
    ifstream f(path, ios::binary);
    string s;
    for (char c; s.size() < max && f.get(c);) s += c;
    return s;
}
Mk* find(int dm, int id) {
    for (auto& k : mks) if (k.dm == dm && k.id == id) return &k;
    return nullptr;
}
Mk* top(int dm) {
    Mk* t = nullptr;
    for (auto& k : mks) if (k.dm == dm && (!t || k.id > t->id)) t = &k;
    return t;
}
int changed(JNIEnv* e, int dm, int id, int type) {
    notify(e, 3, "dm=" + to_string(dm) + " id=" + to_string(id) + " type=" + to_string(type));
    call(e, "processDoEvents", "()V");
    ostringstream out;
    for (auto& k : mks) out << k.dm << ' ' << k.id << ' ' << k.status << ' ' << k.flag << ' ' << quoted(k.key) << ' ' << quoted(k.path) << '\n';
    string s = out.str();
    if ((ofstream(store, ios::binary) << (sign ? sum(s) + "\n" : "") << s).flush()) return 0;
    notify(e, 7, store);
    FAIL("key store not written");
}
int create(JNIEnv* e, int dm, jobject mkid) {
    Mk* t = top(dm);
    mks.push_back({dm, t ? t->id + 1 : 1, 1, 3, "", readFile("/dev/urandom", 32)});
    if (mkid) setInt(e, mkid, "value", mks.back().id);
    return changed(e, dm, mks.back().id, 0);
}
}

#define JNI(type, name, ...) extern "C" JNIEXPORT type JNICALL Java_com_company_##name(JNIEnv* e, jobject thiz, ##__VA_ARGS__)
JNI(void, WsecInit_wsecJniInit) {
    self = e->NewGlobalRef(thiz);
}
JNI(void, WsecInit_wsecJniUninit) {
    e->DeleteGlobalRef(self);
    self = nullptr;
    reg = inited = false;
    mks.clear();
}
JNI(jint, WsecInit_wsecRegFuncEx, jobject fp) {
    if (!fp || !self) FAIL("no callback or JniInit");
    return reg = true, 0;
}
JNI(jint, WsecInit_wsecInitializeEx, jint dm, jobject name, jboolean kmcSign, jstring) {
    inited = false;
    mks.clear();
    jobject file = name ? e->GetObjectField(name, e->GetFieldID(e->GetObjectClass(name), "keyStoreFile", "Ljava/lang/String;")) : nullptr;
    if (!file) FAIL("no key store file");
    store = utf(e, file);
    sign = kmcSign;
    string s = readFile(store);
    size_t p = s.find('\n');
    if (sign && !s.empty() && s.substr(0, p) != sum(s.substr(p + 1))) {
        notify(e, 5, store);
        FAIL("key store corrupt");
    }
    istringstream in(sign ? s.substr(p + 1) : s);
    for (Mk k; in >> k.dm >> k.id >> k.status >> k.flag >> quoted(k.key) >> quoted(k.path);) mks.push_back(k);
    inited = true;
    return top(dm) ? 0 : create(e, dm, nullptr);
}
JNI(jint, KmcMasterKey_KmcCreateMkEx, jint dm, jobject mkid) {
    if (!inited) FAIL("no InitializeEx");
    return create(e, dm, mkid);
}
JNI(jint, KmcMasterKey_kmcRegisterMkEx, jint dm, jint flag, jstring mkpath, jint mkid) {
    if (!inited || find(dm, mkid)) FAIL("no InitializeEx or id in use");
    string path = mkpath ? utf(e, mkpath) : "", key = readFile(path, 32);
    if (key.empty()) FAIL("no key material");
    mks.push_back({dm, mkid, 1, flag, path, key});
    return changed(e, dm, mkid, 0);
}
JNI(jint, KmcMasterKey_kmcGetMaxMkId, jint dm, jobject mkid) {
    Mk* t = top(dm);
    if (!t) FAIL("no key in domain");
    setInt(e, mkid, "value", t->id);
    return 0;
}
JNI(jint, KmcMasterKey_kmcGetMkDetail, jint dm, jint mkid, jobject info, jobject mkpath, jobject flag) {
    Mk* k = find(dm, mkid);
    if (!k) FAIL("unknown key");
    setInt(e, info, "domainId", k->dm);
    setInt(e, info, "keyId", k->id);
    setInt(e, info, "status", k->status);
    setStr(e, k->path, mkpath);
    setInt(e, flag, "value", k->flag);
    return 0;
}
JNI(jint, KmcMasterKey_kmcSetMkStatus, jint dm, jint mkid, jint status) {
    Mk* k = find(dm, mkid);
    if (!k || (status != 0 && status != 1)) FAIL("unknown key or status");
    k->status = status;
    return changed(e, dm, mkid, status == 1 ? 0 : 1);
}
JNI(jint, KmcMasterKey_kmcRmvMk, jint dm, jint mkid) {
    Mk* k = find(dm, mkid);
    if (!k) FAIL("unknown key");
    mks.erase(mks.begin() + (k - mks.data()));
    return changed(e, dm, mkid, 2);
}
