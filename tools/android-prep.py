#!/usr/bin/env python3
"""generate-sources step of the Maven build: what the Android Gradle plugin would do.

Unpacks the AARs that Maven copied to target/aar/<scope>/, merges their classes into target/classes (test scope:
target/test-classes), compiles and links their res and the app's res with aapt2 into target/resources.ap_, writes
ru.zalrorio.app.R and each library's R from the linked table, and tells Robolectric where the resources are.
Usage: android-prep.py BASEDIR TARGET FRAMEWORK_JAR
"""
import glob, os, re, shutil, subprocess, sys, zipfile
from concurrent.futures import ThreadPoolExecutor

base, target, framework = sys.argv[1:4]
xdir = os.path.join(target, "aar-x")
classes = {"test": os.path.join(target, "test-classes")}


def newer(src, stamp):
    return not os.path.exists(stamp) or os.path.getmtime(src) > os.path.getmtime(stamp)


def merge_jar(jar, out, tag):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir() or n == "META-INF/MANIFEST.MF" or n.endswith("module-info.class") \
                    or n.startswith("META-INF/versions/"):
                continue
            if n.startswith("META-INF/") and n.endswith(".kotlin_module"):
                n = f"META-INF/{tag}__{os.path.basename(n)}"
            dest = os.path.join(out, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with z.open(info) as src, open(dest, "wb") as dst:
                shutil.copyfileobj(src, dst)


def unpack(aar):
    scope = os.path.basename(os.path.dirname(aar))
    name = os.path.basename(aar)[:-4]
    out = os.path.join(xdir, scope, name)
    stamp = os.path.join(out, ".stamp")
    if newer(aar, stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                merge_jar(jar, classes.get(scope, os.path.join(target, "classes")), name)
        open(stamp, "w").close()
    return out


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def inline_macros(res):
    """aapt2 of Android 10 knows no <macro>: put each macro's value where it is used."""
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        for m in MACRO.finditer(text):
            macros[m.group(1)] = m.group(2)
        if "<macro " in text:
            open(f, "w", encoding="utf-8").write(re.sub(r"\s*<macro name=[^>]*>[^<]*</macro>", "", text))
    if macros:
        use = re.compile(r"@macro/([A-Za-z0-9_.]+)")
        for f in glob.glob(os.path.join(res, "*", "*.xml")):
            text = open(f, encoding="utf-8").read()
            if "@macro/" in text:
                open(f, "w", encoding="utf-8").write(use.sub(lambda m: macros[m.group(1)], text))


def aapt_compile(out):
    res, flat = os.path.join(out, "res"), os.path.join(out, "res.zip")
    if not os.path.isdir(res) or not os.listdir(res):
        return None
    if newer(os.path.join(out, ".stamp"), flat):
        inline_macros(res)
        subprocess.run(["aapt2", "compile", "--dir", res, "-o", flat], check=True)
    return flat


aars = sorted(glob.glob(os.path.join(target, "aar", "*", "*.aar")))
with ThreadPoolExecutor(8) as pool:
    outs = list(pool.map(unpack, aars))
    zips = [z for z in pool.map(aapt_compile, outs) if z]

app_flat = os.path.join(target, "app-res.zip")
subprocess.run(["aapt2", "compile", "--dir", os.path.join(base, "src/main/res"), "-o", app_flat], check=True)

assets = os.path.join(target, "assets")
shutil.rmtree(assets, ignore_errors=True)
os.makedirs(assets)
for out in outs + [os.path.join(base, "src/main")]:
    if os.path.isdir(os.path.join(out, "assets")):
        shutil.copytree(os.path.join(out, "assets"), assets, dirs_exist_ok=True)

rdir = os.path.join(target, "generated-sources", "r")
shutil.rmtree(rdir, ignore_errors=True)
rtxt = os.path.join(target, "R.txt")
cmd = ["aapt2", "link", "-I", framework, "--manifest", os.path.join(base, "src/main/AndroidManifest.xml"),
       "--auto-add-overlay", "--java", rdir, "-A", assets, "--output-text-symbols", rtxt,
       "-o", os.path.join(target, "resources.ap_")]
for z in zips + [app_flat]:
    cmd += ["-R", z]
subprocess.run(cmd, check=True)

# Each library's R holds the symbols its R.txt names, with the values of the linked table.
final = {}
for line in open(rtxt, encoding="utf-8"):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    final[(typ, name)] = (kind, value)
packages = set()
for out in outs:
    r, manifest = os.path.join(out, "R.txt"), os.path.join(out, "AndroidManifest.xml")
    if not os.path.exists(r) or not os.path.getsize(r) or not os.path.exists(manifest):
        continue
    pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    if pkg in packages or pkg == "ru.zalrorio.app":
        continue
    packages.add(pkg)
    types = {}
    for line in open(r, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            types.setdefault(parts[1], []).append(parts[2])
    body = [f"package {pkg};", "", "public final class R {"]
    for typ in sorted(types):
        body.append(f"  public static final class {typ} {{")
        for name in types[typ]:
            kind, value = final[(typ, name)]
            if kind == "int[]":
                body.append(f"    public static final int[] {name} = {value};")
            else:
                body.append(f"    public static final int {name} = {value};")
        body.append("  }")
    body.append("}")
    path = os.path.join(rdir, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(body) + "\n")

conf = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
os.makedirs(os.path.dirname(conf), exist_ok=True)
open(conf, "w").write(
    f"android_merged_manifest={os.path.abspath(os.path.join(base, 'src/main/AndroidManifest.xml'))}\n"
    f"android_resource_apk={os.path.abspath(os.path.join(target, 'resources.ap_'))}\n"
    "android_custom_package=ru.zalrorio.app\n")
