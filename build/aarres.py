#!/usr/bin/env python3
"""Hands the unpacked AARs' res folders to Debian's aapt (Android 10).

Newer AARs name framework attributes that Android 10's framework-res lacks (android:lStar, ...);
aapt v1 refuses those, so each AAR's res is copied to OUT/aarres/NAME with such attributes left out.
Prints the -S arguments for aapt; writes the AARs' package names to OUT/aar-packages.txt.
With --patch-r (after aapt) it puts such an attribute back into the generated R classes' styleables, under
the id Android 12+ gives it, since the AARs' classes read its index (ColorStateListItem_android_lStar).
"""
import os, re, shutil, subprocess, sys

out = sys.argv[1]
framework = "/usr/share/android-framework-res/framework-res.apk"
cache = os.path.join(out, "framework-attrs.txt")
if not os.path.exists(cache):
    dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    names = sorted(set(re.findall(r"android:attr/(\w+)", dump)))
    with open(cache, "w") as f:
        f.write("\n".join(names))
known = set(open(cache).read().split())
newer_ids = {"lStar": 0x01010647}  # android.R.attr.lStar (API 31)

def unknown(name):
    return name not in known

attr_re = re.compile(r'\s+android:(\w+)="[^"]*"')
item_re = re.compile(r'<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)', re.S)
decl_re = re.compile(r'<attr\s+name="android:(\w+)"\s*/>')

id_re = re.compile(r'<id\s+name="([^"]+)"\s*/>')
styleable_re = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
attr_in_re = re.compile(r'\s*<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)

def dedupe(m):
    seen = set()
    def one(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)
    return m.group(1) + attr_in_re.sub(one, m.group(2)) + m.group(3)

def clean(text):
    # aapt v1 knows <item type="id">, not the <id> tag, and refuses an attr named twice in a styleable
    text = id_re.sub(r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"', r'<attr name="\1"', text)
    # an id that one layout names before another creates it: aapt v1 wants it created where named
    text = text.replace('"@id/', '"@+id/')
    text = styleable_re.sub(dedupe, text)
    text = attr_re.sub(lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    text = item_re.sub(lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    text = decl_re.sub(lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    return text

args, packages = [], []
aar_root = os.path.join(out, "aar")
for name in sorted(os.listdir(aar_root)) if os.path.isdir(aar_root) else []:
    src = os.path.join(aar_root, name)
    manifest = os.path.join(src, "AndroidManifest.xml")
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m:
            packages.append(m.group(1))
    res = os.path.join(src, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    dst = os.path.join(out, "aarres", name)
    if not os.path.isdir(dst):
        for d, _, files in os.walk(res):
            rel = os.path.relpath(d, res)
            os.makedirs(os.path.join(dst, rel), exist_ok=True)
            for f in files:
                s, t = os.path.join(d, f), os.path.join(dst, rel, f)
                if f.endswith(".xml"):
                    with open(s, encoding="utf-8") as fh:
                        text = fh.read()
                    with open(t, "w", encoding="utf-8") as fh:
                        fh.write(clean(text))
                else:
                    shutil.copyfile(s, t)
    args += ["-S", dst]

with open(os.path.join(out, "aar-packages.txt"), "w") as f:
    f.write("\n".join(sorted(set(packages))) + "\n")
print(" ".join(args))

if "--patch-r" in sys.argv:
    styleable_attrs = set()
    for d, _, files in os.walk(aar_root):
        for f in files:
            if f.endswith(".xml") and os.sep + "values" in d:
                for m in re.finditer(r'<declare-styleable\s+name="([^"]+)"[^>]*>(.*?)</declare-styleable>',
                                     open(os.path.join(d, f), encoding="utf-8").read(), re.S):
                    for a in re.findall(r'<attr\s+name="android:(\w+)"', m.group(2)):
                        if unknown(a) and a in newer_ids:
                            styleable_attrs.add((m.group(1), a))
    for d, _, files in os.walk(os.path.join(out, "generated-sources", "r")):
        for f in files:
            path, text = os.path.join(d, f), open(os.path.join(d, f), encoding="utf-8").read()
            for name, a in styleable_attrs:
                m = re.search(r"int\[\] %s = \{([^}]*)\};" % name, text)
                if not m or "int %s_android_%s " % (name, a) in text:
                    continue
                ids = [int(x, 16) for x in re.findall(r"0x[0-9a-f]+", m.group(1))]
                k = sum(1 for x in ids if x < newer_ids[a])
                ids.insert(k, newer_ids[a])
                text = text[:m.start(1)] + " " + ", ".join("0x%08x" % x for x in ids) + " " + text[m.end(1):]
                text = re.sub(r"(int %s_\w+ = )(\d+);" % name,
                              lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= k)) + ";", text)
                text = text.replace("int[] %s = {" % name, "int %s_android_%s = %d;\n        public static final int[] %s = {" % (name, a, k, name), 1)
            open(path, "w", encoding="utf-8").write(text)
