#!/usr/bin/env bash
# Developer loop for several people sharing one work tree: runs one Maven build at a time
# (flock) and, for a plain compile, reuses a build that started after this request.
#   bash build-tools/dev-build.sh                 # compile (kapt skipped: -Dnokapt)
#   bash build-tools/dev-build.sh --kapt          # compile with kapt (ARouter route tables)
#   bash build-tools/dev-build.sh test -Dtest=X   # any Maven goals/options
# Prints the error lines (paths mapped back to src/main/java and stubs/) and the log's path.
set -u
root=$(cd "$(dirname "$0")/.." && pwd)
dir=/tmp/devbuild; mkdir -p "$dir"
req=$(date +%s%N)
kapt=-Dnokapt
if [ "${1:-}" = "--kapt" ]; then kapt=; shift; fi
[ $# -gt 0 ] || set -- compile
key="$kapt $*"
exec 9>"$dir/lock"
flock 9
if [ "$key" = "-Dnokapt compile" ] && [ -f "$dir/last.meta" ]; then
  read -r lstart lkey < "$dir/last.meta"
  if [ "$lkey" = "$key" ] && [ "$lstart" -gt "$req" ]; then
    log=$(cat "$dir/last.log.path"); echo "(reusing a build that started after your request)"
  fi
fi
if [ -z "${log:-}" ]; then
  start=$(date +%s%N)
  log="$dir/build-$start.log"
  (cd "$root" && mvn -B $kapt "$@" >"$log" 2>&1); echo "exit=$?" >>"$log"
  echo "$start $key" > "$dir/last.meta"; echo "$log" > "$dir/last.log.path"
fi
flock -u 9
sed -E -e "s#$root/target/fsrc/main/#$root/src/main/java/#g" -e "s#$root/target/fsrc/stubs/#$root/stubs/#g" "$log" |
  grep -E '^\[ERROR\]|^e: |: error:|Tests run:|FAIL|BUILD|^exit=' | grep -v 'To see the full stack trace\|Re-run Maven\|^\[ERROR\] *$\|For more information\|Help 1' | head -400
echo "full log: $log"
